/*
 * Builds a new collection factory for each request, reading the widget id and column count from
 * the binding intent. A missing id becomes INVALID_APPWIDGET_ID, and the column count defaults to
 * 1 and is clamped to 1..2.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

class CalcWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val columnCount = intent.getIntExtra(EXTRA_COLUMN_COUNT, 1).coerceIn(1, 2)
        return CalcWidgetRemoteViewsFactory(applicationContext, appWidgetId, columnCount)
    }
    companion object {
        const val EXTRA_COLUMN_COUNT = "com.selvirix.rateglance.phone.widget.EXTRA_CALC_COLUMN_COUNT"
    }
}
