/*
 * Continuation that, when resumed, records the result and ORs the top bit 0x80000000 into state
 * while keeping its lower bits. It then re-enters owner.run with itself as the continuation and
 * null for the other two arguments.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationBase {
    public SuspendTask job;
    public Object result;
    public int state;
    public final SuspendTask owner;

    public SuspendResultContinuation(SuspendTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state = this.state | 0x80000000;
        return this.owner.run(null, null, this);
    }
}
