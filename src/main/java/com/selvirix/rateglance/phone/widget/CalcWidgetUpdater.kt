package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException

/** Brings the calculator widgets up to date in the background, e.g. after new rates arrived. */
class CalcWidgetUpdater(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        private const val WORK_NAME = "calc_widget_update"

        fun enqueueOneTimeUpdate(context: Context) {
            // APPEND_OR_REPLACE: further requests run after the current update, so fresh rates are always shown.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                OneTimeWorkRequestBuilder<CalcWidgetUpdater>().build(),
            )
        }
    }

    override suspend fun doWork(): Result =
        try {
            runUpdateAllWidgetsWork { CalculatorWidgetReceiver.initAllCalcWidgets(context.applicationContext) }
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure()
        }
}
