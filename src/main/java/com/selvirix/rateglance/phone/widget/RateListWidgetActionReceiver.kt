/*
 * Handles taps on rate list widget buttons, ignoring any intent without a widget id or an action.
 * A refresh marks a premium widget as refreshing, redraws it from the stored state and queues one
 * shared background rate update. A settings tap opens that widget's configuration screen. Both
 * give click feedback first.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.selvirix.rateglance.worker.RateUpdateWorker

class RateListWidgetActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Every later step is keyed by the widget id, so an intent without one does nothing.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        val action = intent.action ?: return
        val stateStore = RateListWidgetStateStore(context)

        when (action) {
            ACTION_REFRESH -> {
                VibrationUtils.performClick(context)
                handleRefresh(context, stateStore, appWidgetId)
            }
            ACTION_OPEN_SETTINGS -> {
                VibrationUtils.performClick(context)
                openConfigActivity(context, appWidgetId)
            }
        }
    }

    private fun handleRefresh(
        context: Context,
        stateStore: RateListWidgetStateStore,
        appWidgetId: Int,
    ) {
        val appContext = context.applicationContext

        // Block if not premium
        if (!stateStore.readRenderState(appWidgetId).isPremium) return

        // The flag is stored before the redraw so that buildRoot, which reads the store, renders
        // the refreshing state.
        stateStore.writeRenderState(
            appWidgetId,
            stateStore.readRenderState(appWidgetId).copy(refreshing = true),
        )
        AppWidgetManager.getInstance(appContext).updateAppWidget(
            appWidgetId,
            RateListWidgetRemoteViewsRenderer.buildRoot(
                context = appContext,
                appWidgetId = appWidgetId,
                stateStore.read(appWidgetId),
            ),
        )
        // One fixed name with REPLACE means repeated taps on any widget leave only the newest
        // refresh request.
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "rate_list_widget_refresh",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<RateUpdateWorker>()
                .setInputData(workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
                .build(),
        )
    }

    private fun openConfigActivity(context: Context, appWidgetId: Int) {
        // The activity is named by a string, so renaming that class breaks this without a compile
        // error.
        val configIntent = Intent().setClassName(context, "com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity").apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK clears
            // that task first.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(configIntent)
    }

    companion object {
        const val ACTION_REFRESH = "com.selvirix.rateglance.phone.widget.rate_list.ACTION_REFRESH"
        const val ACTION_OPEN_SETTINGS = "com.selvirix.rateglance.phone.widget.rate_list.ACTION_OPEN_SETTINGS"
    }
}
