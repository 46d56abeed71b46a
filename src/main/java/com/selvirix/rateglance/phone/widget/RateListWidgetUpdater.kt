package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException

class RateListWidgetUpdater(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

  companion object {
    private const val WORK_NAME = "rate_list_widget_update"

    fun enqueueOneTimeUpdate(context: Context) {
      // APPEND_OR_REPLACE: a request made while an update runs is queued after it, so the widgets
      // end up drawn from the newest rates and settings.
      WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
          WORK_NAME,
          ExistingWorkPolicy.APPEND_OR_REPLACE,
          OneTimeWorkRequestBuilder<RateListWidgetUpdater>().build(),
      )
    }
  }

  override suspend fun doWork(): Result =
      try {
        RateListWidgetReceiver.initAllRateListWidgets(context.applicationContext)
        Result.success()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        Result.failure()
      }
}
