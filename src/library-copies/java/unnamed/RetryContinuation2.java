/*
 * Continuation state for a suspended await. invokeSuspend stores the resumed result, sets the sign
 * bit of label and then re-enters FlowAwait.await with this continuation, so the await code can
 * read the stored result and label from it.
 */
package unnamed;

public final class RetryContinuation2 extends ContinuationImpl {
    public MultiError collector;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowAwait.await(null, null, this);
    }

    public RetryContinuation2(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
    }
}
