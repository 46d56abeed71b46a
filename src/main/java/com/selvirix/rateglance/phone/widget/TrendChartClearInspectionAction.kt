/*
 * Clears the trend inspection held in this widget's Glance preferences when the action fires, then
 * redraws the widget so the chart no longer shows it.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.GlanceId

class TrendChartClearInspectionAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs.clearTrendInspection()
        }
        // Runs after the state write finishes, so the redraw reads the cleared preferences.
        TrendWidget().update(context, glanceId)
    }
}
