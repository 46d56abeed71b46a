/*
 * Glance receiver that hosts RateWidget. When the first widget instance is enabled it queues a
 * one-time update, and option or size changes for a widget go on to RateWidgetResize.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.GlanceAppWidget
class RateWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = RateWidget()

    override fun onEnabled(context: Context) {
        // The base Glance handling runs first in both callbacks, before the app's own work.
        super.onEnabled(context)
        RateWidgetUpdater.enqueueOneTimeUpdate(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        RateWidgetResize.onOptionsChanged(context, appWidgetId, newOptions)
    }
}
