package com.selvirix.rateglance.worker

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import unnamed.RefreshRequest

/**
 * Puts the app's background work into WorkManager: the periodic rate refresh, one-off refreshes
 * and other periodic jobs. Built by WorkScheduler_Factory from the app's WorkManager.
 */
class WorkScheduler(val enqueuer: WorkManager) {

    /** Starts the periodic background rate refresh anew, replacing any earlier schedule. */
    fun reset() {
        enqueuer.enqueueUniquePeriodicWork(
            PERIODIC_REFRESH_WORK,
            ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
            PeriodicWorkRequestBuilder<RateUpdateWorker>(PERIODIC_REFRESH_HOURS, TimeUnit.HOURS)
                .setConstraints(CONNECTED)
                .setInputData(workDataOf(KEY_REFRESH_MODE to RefreshRequest.BACKGROUND_PERIODIC.name))
                .build(),
        )
    }

    /** Refreshes rates once, now, past the throttles; a newer request replaces a waiting one. */
    fun refresh() {
        enqueuer.enqueueUniqueWork(
            REFRESH_WORK,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<RateUpdateWorker>()
                .setInputData(workDataOf(KEY_REFRESH_MODE to RefreshRequest.SILENT_FOREGROUND.name))
                .build(),
        )
    }

    /** Runs [W] every [interval] while online, under [uniqueName]; an existing schedule is kept. */
    inline fun <reified W : ListenableWorker> schedulePeriodic(
        uniqueName: String,
        interval: Long,
        unit: TimeUnit,
        vararg input: Pair<String, Any?>,
    ) {
        enqueuer.enqueueUniquePeriodicWork(
            uniqueName,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<W>(interval, unit)
                .setConstraints(CONNECTED)
                .setInputData(workDataOf(*input))
                .build(),
        )
    }

    companion object {
        const val PERIODIC_REFRESH_WORK = "rate_update_work"
        const val PERIODIC_REFRESH_HOURS = 1L
        const val REFRESH_WORK = "rate_refresh_now"
        const val KEY_REFRESH_MODE = "refresh_mode"

        val CONNECTED = Constraints(requiredNetworkType = NetworkType.CONNECTED)
    }
}
