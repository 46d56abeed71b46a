/*
 * Continuation for awaiting a job which, on failure, reports the job's own error in preference to
 * a generic one.
 */
package unnamed;

public final class AwaitContinuation extends AbstractContinuation {
    public final JobHandle job;

    public AwaitContinuation(ResumableContinuation delegate, JobHandle job) {
        super(1, delegate);
        this.job = job;
    }

    @Override
    public final String getName() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable takeFailure(StateRegistry failure) {
        Throwable th;
        JobHandle job = this.job;
        // Reads the job's current state from the registry. A Failed state with a non-null
        // exception returns it. A Failed state whose exception is null falls through to the next
        // check. A CompletedExceptionally state yields its cause, and any other state yields
        // failure.defaultException().
        Object obj = StateRegistry.states.get(job);
        if (obj instanceof Failed) {
            Throwable exceptionOrNull = ((Failed) obj).exceptionOrNull();
            if (exceptionOrNull != null) {
                return exceptionOrNull;
            }
        }
        if (obj instanceof CompletedExceptionally) {
            th = ((CompletedExceptionally) obj).cause;
        } else {
            th = failure.defaultException();
        }
        return th;
    }
}
