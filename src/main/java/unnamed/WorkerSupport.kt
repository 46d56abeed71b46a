package unnamed

import android.util.Log
import androidx.work.ListenableWorker
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs [tasks] side by side and waits for all of them; one that fails does not stop the others.
 * Returns the first failure passed through [onFailure], or null when every task succeeded.
 */
suspend fun <T> runConcurrently(vararg tasks: suspend () -> Unit, onFailure: (Throwable) -> T): T? = coroutineScope {
    tasks.map { task ->
        async {
            try {
                task()
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e
            }
        }
    }.awaitAll().firstOrNull { it != null }?.let(onFailure)
}

/** Success when nothing failed; after a failure WorkManager retries when [retryOnFailure]. */
fun Throwable?.toWorkerResult(retryOnFailure: Boolean): ListenableWorker.Result {
    if (this == null) return ListenableWorker.Result.success()
    Log.w("RateGlance", "Background refresh failed", this)
    return if (retryOnFailure) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
}

/**
 * After the screen came on: unless the last refresh at [lastRefreshMs] is younger than the
 * background refresh interval, runs [refresh] and then [afterRefresh]. Always succeeds; a failed
 * refresh waits for the next screen-on or periodic run.
 */
suspend fun awaitWakeWindow(
    nowMs: Long,
    lastRefreshMs: Long,
    refresh: suspend () -> Unit,
    afterRefresh: suspend () -> Unit,
): ListenableWorker.Result {
    if (nowMs - lastRefreshMs in 0 until RatesEngine.MIN_BACKGROUND_INTERVAL_MS) {
        return ListenableWorker.Result.success()
    }
    try {
        refresh()
        afterRefresh()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w("RateGlance", "Screen-on refresh failed", e)
    }
    return ListenableWorker.Result.success()
}
