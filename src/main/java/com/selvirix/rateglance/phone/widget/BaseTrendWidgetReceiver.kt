/*
 * A Glance widget receiver base binds a TrendWidget built from the given layout and ties chart
 * rendering to widget lifecycle events. An options change re-renders only that instance. Deleting
 * widgets removes each deleted id's chart bitmap and then queues a general refresh. Enabling the
 * first widget queues an initial refresh.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

abstract class BaseTrendWidgetReceiver(layout: TrendWidgetLayout) : GlanceAppWidgetReceiver() {
    final override val glanceAppWidget: GlanceAppWidget = TrendWidget(layout)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Re-render just this widget instance.
        TrendWidgetUpdater.enqueueOneTimeUpdate(context, appWidgetId, true)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // Chart bitmaps are removed per widget id, one call for each deleted id.
        appWidgetIds.forEach { TrendChartBitmap.deleteForWidget(context, it) }
        TrendWidgetUpdater.enqueueOneTimeUpdate(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        TrendWidgetUpdater.enqueueOneTimeUpdate(context)
    }
}
