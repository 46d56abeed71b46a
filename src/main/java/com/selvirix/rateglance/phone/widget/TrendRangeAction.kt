/*
 * Saves the range chosen by the action as the selected range and clears inspection state in the
 * same edit. It then re-renders the widget.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

class TrendRangeAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // The parameter is null when the key is absent, and rangeFromState receives it as is.
        val range = TrendWidget.rangeFromState(parameters[KEY_RANGE])
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[TrendWidget.KEY_SELECTED_RANGE] = range.name
            prefs.clearTrendInspection()
        }
        // This runs after the state edit has finished, so the render reads the new range.
        TrendWidget().update(context, glanceId)
    }

    companion object {
        val KEY_RANGE = ActionParameters.Key<String>("trend_range")
    }
}
