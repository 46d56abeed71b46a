/*
 * Cancellation handler that tries to swap the owner's child state for the proposed value, first
 * directly, then once more after notifying the node's handler, and finally completes the owner
 * instead if both swaps fail.
 */
package unnamed;

public final class CancelRetryHandler extends CancelHandlerBase {
    public final JobSupport jobOwner;
    public final JobNode node;
    public final ChildState expectedState;
    public final Object proposed;

    public CancelRetryHandler(JobSupport jobSupport, JobNode jobNode, ChildState childState, Object obj) {
        this.jobOwner = jobSupport;
        this.node = jobNode;
        this.expectedState = childState;
        this.proposed = obj;
    }

    /**
     * Returns false, so no retry is requested; onCancelled makes its own second attempt.
     */
    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        ChildState expectedState = this.expectedState;
        ChildState findChildState = JobSupport.findChildState(expectedState);
        JobSupport jobSupport = this.jobOwner;
        JobNode jobNode = this.node;
        Object obj = this.proposed;
        if (findChildState != null && jobSupport.compareAndSetChild(jobNode, findChildState, obj)) {
            return;
        }
        // Reached when no child state was found or the compare-and-set failed; the node's handler
        // gets a CancelCause(2) before the lookup is repeated.
        jobNode.handler.dispatch(new CancelCause(2), 2);
        ChildState findChildState2 = JobSupport.findChildState(expectedState);
        if (findChildState2 != null && jobSupport.compareAndSetChild(jobNode, findChildState2, obj)) {
            return;
        }
        // With both attempts failed, the owner completes with whatever resolveState derives from
        // the node and the proposed value.
        jobSupport.completeWith(jobSupport.resolveState(jobNode, obj));
    }
}
