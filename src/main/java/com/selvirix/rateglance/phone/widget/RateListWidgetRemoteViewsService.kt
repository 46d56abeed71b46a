/*
 * Supplies the rate-list widget's collection adapter by reading the widget id from the adapter
 * intent, defaulting to INVALID_APPWIDGET_ID, and passing it to RateListWidgetRemoteViewsFactory.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

import java.util.Objects

class RateListWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        return RateListWidgetRemoteViewsFactory(Objects.requireNonNull(applicationContext), appWidgetId)
    }
}
