package com.selvirix.rateglance.phone.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selvirix.rateglance.data.local.RateDataStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import unnamed.EntitlementRepository
import unnamed.LocaleUtils
import unnamed.RateSnapshot
import unnamed.RefreshRequest
import unnamed.latestRate
import unnamed.showRateBar

/**
 * Shows the rate bar (the ongoing notification with one pair's rate) with the latest stored
 * rate, or removes it once it has been turned off.
 */
@HiltWorker
class RateBarNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: EntitlementRepository,
    private val rateDataStore: RateDataStore,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        if (!rateDataStore.observeRateBarEnabled().first()) {
            NotificationManagerCompat.from(applicationContext).cancel(RATE_BAR_NOTIFICATION_ID)
            return Result.success()
        }
        val pair = rateDataStore.observeRateBarPair().first()
        // Before the first refresh there is no rate to show: fetch one first.
        val latest = rateDataStore.latestRate(pair) ?: run {
            repository.refreshRates(RefreshRequest.SILENT_FOREGROUND)
            rateDataStore.latestRate(pair)
        }
        val locale = LocaleUtils.localized(applicationContext).resources.configuration.locales[0]
        showRateBar(applicationContext, pair, RateSnapshot(latest?.format(locale), latest?.fetchedAtMs))
        return Result.success()
    }

    companion object {
        /** The rate bar's notification id (showRateBar posts under it). */
        const val RATE_BAR_NOTIFICATION_ID = 41001

        private const val WORK_NAME = "rate_bar_update"

        /** Brings the rate bar in line with the stored settings and rates, soon. */
        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RateBarNotificationWorker>().build(),
            )
        }

        @JvmStatic
        fun update(context: Context) = enqueue(context)

        @JvmStatic
        fun notifyUpdate(context: Context) = enqueue(context)
    }
}
