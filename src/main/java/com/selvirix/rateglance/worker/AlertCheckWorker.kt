package com.selvirix.rateglance.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.AlertRuleRepository
import unnamed.EntitlementRepository
import unnamed.Notifier
import unnamed.checkAlerts

/**
 * WorkManager worker that runs the alert check for the current time.
 *
 * `doWork` wraps `checkAlerts(...)` in try/catch → Result.success() on
 * unexpected throwables to prevent WorkManager retry storms.
 */
@HiltWorker
class AlertCheckWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val alertRuleRepository: AlertRuleRepository,
    private val exchangeRateRepository: EntitlementRepository,
    private val alertNotifier: Notifier,
) : CoroutineWorker(context, params) {

    /**
     * When checkAlerts does not throw, its own Result is returned unchanged.
     */
    override suspend fun doWork(): Result {
        return try {
            checkAlerts(
                alertRuleRepository = alertRuleRepository,
                exchangeRateRepository = exchangeRateRepository,
                alertNotifier = alertNotifier,
                nowMs = System.currentTimeMillis(),
            )
        } catch (e: Throwable) {
            // Only the exception's class name goes into the log; the message and stack trace are
            // not passed to Log.w.
            val kind = e::class.java.simpleName
            // Worker just logs and signals success.
            Log.w(TAG, "AlertCheckWorker doWork() threw (kind=$kind) — Result.success to avoid retry storm")
            // WorkManager does not retry a run that reports success, so a failed check is dropped
            // rather than repeated.
            Result.success()
        }
    }

    companion object {
        private const val TAG = "AlertCheckWorker"
    }
}
