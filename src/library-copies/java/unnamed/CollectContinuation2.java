/*
 * Holds the state of one suspended collect call on a CollectingFlow. The fields keep the
 * collector, resume label, last result and upstream between suspensions, and invokeSuspend
 * re-enters flow.collect with this continuation.
 */
package unnamed;

public final class CollectContinuation2 extends ContinuationImpl {
    public final CollectingFlow flow;
    public FlowCollector collector;
    public int label;
    public Object result;
    public CollectingFlow upstream;

    public CollectContinuation2(CollectingFlow flow, ResumableContinuation $completion) {
        super($completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
