package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import unnamed.ActionParams
import unnamed.WidgetAction
import unnamed.WidgetId
import unnamed.WidgetManager

class ConfigAction : WidgetAction {

    override suspend fun onAction(context: Context, glanceId: WidgetId, parameters: ActionParams) {
        WidgetManager(context)
        val awid = WidgetManager.appWidgetIdOf(glanceId)

        val i = Intent(context, WidgetConfigActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK
            // clears whatever was in that task before.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, awid)
        }
        context.startActivity(i)
    }
}
