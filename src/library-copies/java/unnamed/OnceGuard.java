/*
 * A slot guard that tryAcquire claims only while owner is null, by setting it to PENDING; release
 * sets it back to null and returns no continuations to resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OnceGuard extends SlotBase {

    public final AtomicReference owner = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(SlotOwner state) {
        StateSource s = (StateSource) state;
        boolean acquired = this.owner.get() == null;
        if (acquired) this.owner.set(SlotMarkers.PENDING);
        return acquired;
    }

    @Override
    public final ResumableContinuation[] release(SlotOwner state) {
        StateSource s = (StateSource) state;
        this.owner.set(null);
        return ContinuationArrays.EMPTY;
    }
}
