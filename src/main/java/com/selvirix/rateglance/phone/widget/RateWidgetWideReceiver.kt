/*
 * Glance receiver for RateWidget that forwards each size-options change to RateWidgetResize after
 * the base handling, and queues a one-time update when the widget is enabled.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Receiver for [RateWidget] that also redraws it when its size options change.
 */
class RateWidgetWideReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = RateWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Runs after super so the base receiver sees the options first; the redraw itself happens
        // later in a coroutine.
        RateWidgetResize.onOptionsChanged(context, appWidgetId, newOptions)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        RateWidgetUpdater.enqueueOneTimeUpdate(context)
    }
}
