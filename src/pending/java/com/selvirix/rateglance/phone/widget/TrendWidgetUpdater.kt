package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import unnamed.w41

@w41
class TrendWidgetUpdater(
    appContext: Context,
    params: WorkerParameters,
    private val painter: TrendWidgetPainter
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            // Data cannot hold a null Int, so INVALID_APPWIDGET_ID stands for "no priority" and is
            // mapped back to null here.
            val priorityAppWidgetId = inputData
                .getInt(KEY_PRIORITY_APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                .takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
            val cacheOnly = inputData.getBoolean(KEY_CACHE_ONLY, false)
            val refreshCompleted = inputData.getBoolean(KEY_REFRESH_COMPLETED, false)
            painter.repaintAll(priorityAppWidgetId, cacheOnly, refreshCompleted)
            Result.success()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            // Any other failure is retried with WorkManager backoff instead of failing the work.
            Log.w(TAG, "Trend widget redraw failed, will retry", e)
            Result.retry()
        }
    }

    companion object {
        private const val KEY_PRIORITY_APP_WIDGET_ID = "priority_app_widget_id"
        private const val KEY_CACHE_ONLY = "cache_only"
        private const val KEY_REFRESH_COMPLETED = "refresh_completed"
        private const val TAG = "RateGlance"
        fun oneTimeRequest(
            priorityAppWidgetId: Int? = null,
            cacheOnly: Boolean = false,
            refreshCompleted: Boolean = false
        ): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<TrendWidgetUpdater>()
                .setInputData(
                    workDataOf(
                        KEY_PRIORITY_APP_WIDGET_ID to
                            (priorityAppWidgetId ?: AppWidgetManager.INVALID_APPWIDGET_ID),
                        KEY_CACHE_ONLY to cacheOnly,
                        KEY_REFRESH_COMPLETED to refreshCompleted
                    )
                )
                .build()
        }

        fun enqueueOneTimeUpdate(
            context: Context,
            priorityAppWidgetId: Int? = null,
            cacheOnly: Boolean = false,
            refreshCompleted: Boolean = false
        ) {
            val workManager = WorkManager.getInstance(context.applicationContext)
            // KEEP drops this request, arguments included, while work of the same name is pending
            // or running. The name is derived from refreshCompleted, so those requests can queue
            // under a separate name.
            workManager.enqueueUniqueWork(
                trendWidgetUpdateWorkName(refreshCompleted = refreshCompleted),
                ExistingWorkPolicy.KEEP,
                oneTimeRequest(
                    priorityAppWidgetId = priorityAppWidgetId,
                    cacheOnly = cacheOnly,
                    refreshCompleted = refreshCompleted
                )
            )
        }
    }
}
