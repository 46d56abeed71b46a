/*
 * Opens the trend widget configuration activity for the widget that was tapped. It maps the Glance
 * id back to a platform app widget id by scanning the ids registered for the small, wide and large
 * receivers. It passes that id as the standard widget-id extra, or INVALID_APPWIDGET_ID when no
 * receiver owns a match.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
class TrendWidgetSettingsAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val glanceIdProvider = GlanceAppWidgetManager(context)
        // Find the app widget id behind this glance id across all trend widget receivers.
        val appWidgetId =
            listOf(
                TrendWidgetReceiver::class.java,
                TrendWidgetWideReceiver::class.java,
                TrendWidgetLargeReceiver::class.java
            ).asSequence().flatMap { receiverClass ->
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, receiverClass))
                if (ids.isEmpty()) {
                    emptySequence()
                } else {
                    ids.asSequence()
                }
            }.firstOrNull { appWidgetId ->
                runCatching {
                    glanceIdProvider.getGlanceIdBy(appWidgetId) == glanceId
                }.getOrDefault(false)
            } ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // The activity is addressed by a class-name string, so renaming that class breaks this
        // launch without a compile error. NEW_TASK lets the launch work from a non-activity
        // context, and CLEAR_TASK replaces any task the activity already has.
        context.startActivity(
            Intent().setClassName(context, "com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity").apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
        )
    }
}
