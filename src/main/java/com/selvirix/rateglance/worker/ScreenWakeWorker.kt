/*
 * Runs a background rate refresh through awaitWakeWindow, passing it the current time, the last
 * refresh time from the settings store, a refresh lambda using BACKGROUND_PERIODIC, and a
 * WakeCoroutine built around this worker.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.EntitlementRepository
import unnamed.RefreshRequest
import unnamed.WakeListener
import unnamed.WakeCoroutine
import unnamed.awaitWakeWindow

/**
 * Screen wake-up worker.
 */
@HiltWorker
class ScreenWakeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: EntitlementRepository,
    @JvmField val postRefreshActions: Set<@JvmSuppressWildcards WakeListener>,
) : CoroutineWorker(context, workerParams) {

    /**
     * The WakeCoroutine is cast to a suspend function type; that cast cannot be checked at
     * runtime, hence the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun doWork(): Result {
        val nowMs = System.currentTimeMillis()
        val lastRefreshMs = repository.settingsStore.lastRefreshMs()
        return awaitWakeWindow(
            nowMs,
            lastRefreshMs,
            { repository.refreshRates(RefreshRequest.BACKGROUND_PERIODIC) },
            WakeCoroutine(1, null, this) as suspend () -> Unit,
        )
    }
}
