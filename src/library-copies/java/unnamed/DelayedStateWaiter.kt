/*
 * Parks a coroutine in the owner's lock-guarded waiter slot until something else resumes it;
 * runDelayed bounds that wait at five seconds.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class DelayedStateWaiter(private val owner: WakeWorkerHelper) {
    suspend fun runWaiter() = owner.run {
        stop()
        // Suspends until the owner resumes the stored continuation.
        suspendCancellableCoroutine<Unit> { cont ->
            synchronized(lock) {
                pending = 20
                waiter = cont
            }
            cont.invokeOnCancellation { cancel() }
        }
    }

    suspend fun runDelayed() {
        // On timeout the suspension is cancelled, which triggers the owner's cancel() hook, and
        // the null result is discarded.
        withTimeoutOrNull(5_000) { runWaiter() }
    }
}
