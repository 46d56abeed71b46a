/*
 * Continuation frame for SuspendHelpers.process: its fields hold state kept across suspensions,
 * and invokeSuspend stores the resumed value and re-enters process with this frame.
 */
package unnamed;

/** @noinspection ALL*/
public final class ContinuationWrapper extends SuspendTask {
    public ScopeType scope;
    public PendingEntry entry;
    public Object result;
    public int label;
    public ContinuationWrapper(a90 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering process, which reads this frame's fields.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.process(null, null, null, null, this);
    }
}
