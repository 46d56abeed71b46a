/*
 * Opens the widget configuration activity when a Glance widget action is triggered, and passes the
 * widget's platform id.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
class ConfigAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        GlanceAppWidgetManager(context)
        // The Glance id is mapped to the platform app widget id, which the activity reads from the
        // standard extra.
        val awid = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)

        // The activity is named by a class-name string, so renaming that class requires changing
        // this string.
        val i = Intent().setClassName(context, "com.selvirix.rateglance.phone.widget.WidgetConfigActivity").apply {
            flags = WIDGET_CONFIG_LAUNCH_FLAGS
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, awid)
        }
        context.startActivity(i)
    }
}
