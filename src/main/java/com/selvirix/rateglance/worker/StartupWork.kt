package com.selvirix.rateglance.worker

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.selvirix.rateglance.domain.model.AppModule
import java.util.concurrent.TimeUnit
import unnamed.RefreshRequest

/**
 * The background work the app starts with: the periodic rate refresh anew, the version check
 * every 12 hours, the alert check every hour, and one rate refresh now. The scheduler is reset before anything is enqueued.
 */
fun scheduleStartupWork(context: Context, workScheduler: WorkScheduler) {
    workScheduler.reset()
    workScheduler.schedulePeriodic<VersionCheckWorker>(
        "version_check_work",
        12L,
        TimeUnit.HOURS,
        VersionCheckWorker.KEY_MODULE to AppModule.PHONE.name,
    )
    workScheduler.schedulePeriodic<AlertCheckWorker>("alert_check_work", 1L, TimeUnit.HOURS)
    WorkManager.getInstance(context).enqueue(
        OneTimeWorkRequestBuilder<RateUpdateWorker>()
            .setInputData(workDataOf(WorkScheduler.KEY_REFRESH_MODE to RefreshRequest.USER_VISIBLE.name))
            .build(),
    )
}
