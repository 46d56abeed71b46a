package com.selvirix.rateglance.phone.widget

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import unnamed.RefreshRequest
import unnamed.EntitlementRepository
import androidx.lifecycle.ViewModel
/**
 * Freshness check for the widget configure previews: rates need warming when no
 * network success is recorded yet or the last one is older than [staleAfterMs].
 */
internal fun shouldWarmRatesForPreview(
    lastNetworkSuccessMs: Long,
    nowMs: Long,
    staleAfterMs: Long,
): Boolean =
    // A non-positive timestamp counts as "never fetched".
    lastNetworkSuccessMs <= 0L || nowMs - lastNetworkSuccessMs > staleAfterMs

/**
 * Requests a silent foreground refresh when the last network success is stale
 * (30 s on debug builds, 5 min otherwise).
 */
internal suspend fun warmRatesForWidgetPreview(
    repository: EntitlementRepository,
    debugBuild: Boolean,
) {
    // Values of zero or below count as never fetched and always trigger a refresh.
    val lastNetworkSuccessMs = repository.lastNetworkSuccess.readLastSuccessMs()
    val shouldWarm = shouldWarmRatesForPreview(
        lastNetworkSuccessMs = lastNetworkSuccessMs,
        nowMs = System.currentTimeMillis(),
        staleAfterMs = if (debugBuild) {
            // Example: a last success 40 s ago is stale on debug (40_000 > 30_000) but fresh
            // otherwise.
            30_000L
        } else {
            300_000L
        },
    )
    if (shouldWarm) {
        repository.refreshRequests.requestRefresh(RefreshRequest.SILENT_FOREGROUND)
    }
}

/**
 * Runs [block] in the view model scope at most once per saved-state [key].
 * The flag is set before launching, so a cancelled launch still counts as done.
 * Failures other than cancellation are logged under [tag].
 *
 * @return false when the warm-up for [key] already ran.
 */
internal fun ViewModel.warmUpOnce(
    handle: SavedStateHandle,
    key: String,
    tag: String,
    block: suspend () -> Unit,
): Boolean {
    // SavedStateHandle outlives configuration changes, so a recreated screen reaching this line
    // does not start a second warm-up.
    if (handle.get<Boolean>(key) == true) return false
    // The flag is set before launching, so a failed or cancelled block is never retried for this
    // key.
    handle[key] = true
    viewModelScope.launch {
        try {
            block()
        } catch (error: CancellationException) {
            // Rethrown so scope cancellation keeps propagating instead of being logged as a
            // failure.
            throw error
        } catch (error: Exception) {
            // Failures are logged only; the warm-up is best effort and the caller gets no error.
            Log.w(tag, "Preview warm-up failed", error)
        }
    }
    return true
}
