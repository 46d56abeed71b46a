/*
 * Continuation that reports an empty coroutine context and, when resumed, clears its delegate and
 * keeps the result in a field.
 */
package unnamed;

public final class DeferredResultContinuation implements ResumableContinuation {
    public ContinuationOwner dispatcher;
    public ResumableContinuation delegate;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
