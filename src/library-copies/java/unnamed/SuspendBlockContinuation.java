/*
 * Runs a two-argument suspending block with a fixed argument as a small state machine: the first
 * resume calls block(argument, this), and if the block suspends, the next resume hands back its
 * result.
 */
package unnamed;

public final class SuspendBlockContinuation extends ContinuationImpl {
    public int state;
    public final ComposableFunction2 block;
    public final ResumableContinuation argument;

    public SuspendBlockContinuation(ResumableContinuation completion, CoroutineContext context, ComposableFunction2 composableFunction2, ResumableContinuation receiver) {
        super(completion, context);
        this.block = composableFunction2;
        this.argument = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.state;
        if (i == 0) {
            this.state = 1;
            ResultChecks.throwOnFailure(result);
            ComposableFunction2 composableFunction2 = this.block;
            composableFunction2.getClass();
            ContinuationHelper.asFunction(2, composableFunction2);
            // Passing this as the continuation means a suspended block resumes here with state 1.
            return composableFunction2.invoke(this.argument, this);
        }
        if (i == 1) {
            this.state = 2;
            ResultChecks.throwOnFailure(result);
            return result;
        }
        // Any resume after state 2 only logs a warning and yields null.
        ErrorLog.warn("This coroutine had already completed");
        return null;
    }
}
