package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

internal class SuspendingAction(private val kind: Int, private val payload: Any) : suspend () -> Any? {
    /**
     * Kind 0 runs the migration; any other kind casts payload to PendingPrompt and returns Unit
     * after the prompt resumes.
     */
    override suspend fun invoke(): Any? = if (kind == 0) {
        (payload as DataStoreMigrationCoroutine).invoke()
    } else {
        val prompt = payload as PendingPrompt
        // Shows the prompt and parks the caller until the prompt resumes the stored continuation.
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            prompt.state.visible.value = true
            prompt.continuation = cancellableContinuation
        }
        Unit
    }
}
