/*
 * Resumption state for RefreshAwaiter.awaitRefresh. On resume, it stores the result, sets the sign
 * bit of label and calls awaitRefresh again with three nulls and itself.
 */
package unnamed;

public final class RefreshContinuation2 extends ContinuationImpl {

    public Object payload;
    public Object result;
    public int label;

    public RefreshContinuation2(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        RefreshAwaiter.awaitRefresh(null, null, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
