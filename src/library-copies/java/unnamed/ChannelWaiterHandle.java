/*
 * Handle for one value held at a buffer index of a FlowSource. Calling dispose takes the source's
 * lock, empties that slot and lets the source clean up. It does so only while the index is not
 * behind the head and the slot still holds this handle.
 */
package unnamed;

public final class ChannelWaiterHandle implements Disposable {

    public final FlowSource flow;

    public final long index;

    public final Object value;

    public final AbstractContinuation continuation;

    public ChannelWaiterHandle(FlowSource flowSource, long j, Object obj, AbstractContinuation abstractContinuation) {
        this.flow = flowSource;
        this.index = j;
        this.value = obj;
        this.continuation = abstractContinuation;
    }

    public final void dispose() {
        FlowSource flowSource = this.flow;
        synchronized (flowSource) {
            // Indices below headIndex have moved past this handle, so there is no slot left to
            // clear.
            if (this.index < flowSource.headIndex()) {
                return;
            }
            // The slot is index & (length - 1); for example, index 10 in an 8-slot buffer lands in
            // slot 2.
            Object[] objArr = flowSource.buffer;
            objArr.getClass();
            // Only clear the slot if it still holds this handle
            if (objArr[((int) this.index) & (objArr.length - 1)] != this) {
                return;
            }
            StdlibUtils.storeAt(objArr, this.index, StdlibUtils.EMPTY);
            flowSource.cleanup();
        }
    }
}
