/*
 * Reads a refresh mode and a requester from the work input data, decides whether a periodic run
 * should be skipped, then refreshes rates together with the entitlement refresh actions and the
 * post-refresh wake listeners. Missing or unknown input values fall back to BACKGROUND_PERIODIC
 * and UNSPECIFIED rather than failing the worker. Only modes whose bypassesThrottle is false go
 * through the weekend and screen-idle checks, and a skipped run still returns success. The three
 * tasks are handed to runConcurrently, and its outcome is converted by toWorkerResult.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Calendar
import unnamed.EntitlementRepository
import unnamed.EntitlementRefreshAction
import unnamed.RateRefreshRequest
import unnamed.RefreshRequest
import unnamed.TrendWidgetMode
import unnamed.WakeListener
import unnamed.runConcurrently
import unnamed.toWorkerResult

@HiltWorker
class RateUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: EntitlementRepository,
    private val entitlementRefreshActions: Set<@JvmSuppressWildcards EntitlementRefreshAction>,
    private val postRefreshActions: Set<@JvmSuppressWildcards WakeListener>,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Read refresh mode from InputData. Backward compat: if "refresh_mode" is absent,
        // fall back to the old "manual" boolean.
        val modeKey = "refresh_mode"
        val modeName = inputData.getString(modeKey)
        // Enum valueOf throws for any name that matches no constant exactly, case included, so a
        // bad value becomes a periodic run instead of an error.
        val mode: RefreshRequest = if (!modeName.isNullOrEmpty()) {
            try {
                RefreshRequest.valueOf(modeName)
            } catch (e: Throwable) {
                Log.w(TAG, "Unknown RefreshMode '$modeName', falling back to BACKGROUND_PERIODIC")
                RefreshRequest.BACKGROUND_PERIODIC
            }
        } else {
            // Backward compat: old callers pass "manual" = true/false
            val isManual = inputData.keyValueMap["manual"] == true
            // The check passes only when "manual" is stored as a Boolean true; a missing key or a
            // String "true" gives BACKGROUND_PERIODIC.
            if (isManual) RefreshRequest.USER_VISIBLE else RefreshRequest.BACKGROUND_PERIODIC
        }
        val requestKey = "refresh_requester"
        val requestName = inputData.getString(requestKey)
        // The requester is parsed the same way as the mode, with UNSPECIFIED for an absent, empty
        // or unknown name.
        val requester = if (!requestName.isNullOrEmpty()) {
            try {
                TrendWidgetMode.valueOf(requestName)
            } catch (e: Throwable) {
                Log.w(TAG, "Unknown RateRefreshRequester '$requestName', falling back to UNSPECIFIED")
                TrendWidgetMode.UNSPECIFIED
            }
        } else {
            TrendWidgetMode.UNSPECIFIED
        }
        val refreshRequest = RateRefreshRequest(mode, requester)

        // Modes that bypass the throttle skip the weekend and screen-idle checks.
        if (mode.bypassesThrottle) {
            Log.d(TAG, "Manual refresh — bypassing weekend/screen-idle throttle")
        } else {
            val now = System.currentTimeMillis()
            val lastRefreshMs = repository.settingsStore.lastRefreshMs()
            val isWeekend = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let {
                it == Calendar.SATURDAY || it == Calendar.SUNDAY
            }
            // On a local Saturday or Sunday, a refresh within the last 12 hours (43,200,000 ms)
            // ends the run. For example, a refresh 5 hours ago skips it, while one 13 hours ago
            // lets it continue.
            if (isWeekend && now - lastRefreshMs < 12 * 60 * 60 * 1000L) {
                return Result.success()
            }
            // Skip refresh if screen hasn't turned on in 3 hours (user is away).
            val screenPrefs = applicationContext.getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE)
            // When no screen-on time has been stored, the default is the current time, so the idle
            // gap is about zero and the check passes.
            val lastScreenOnMs = screenPrefs.getLong("last_screen_on_ms", System.currentTimeMillis())
            // A gap of more than 3 hours (10,800,000 ms) since the last recorded screen-on skips
            // the run, e.g. 4 hours ago skips it.
            if (now - lastScreenOnMs > 3 * 60 * 60 * 1000L) {
                return Result.success()
            }
        }

        // All three tasks run together, and onFailure passes each failure cause through unchanged.
        return runConcurrently(
            { repository.refreshRates(mode) },
            { entitlementRefreshActions.forEach { it.refreshEntitlement(refreshRequest) } },
            { postRefreshActions.forEach { it.onWake(applicationContext) } },
            onFailure = { cause -> cause },
        ).toWorkerResult(true)
    }

    companion object {
        private const val TAG = "RateGlance"
    }
}
