/*
 * Handles a tap on a chart zone. It reads the active range's stored samples and the current
 * inspection zone from the widget state, and resolveTrendInspectionSelection picks the new zone.
 * The new zone is written back and the inspection text is cleared, all in one state update, before
 * the widget is redrawn.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.KEY_CONFIG_RANGE
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.KEY_INSPECTION_TEXT
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.KEY_INSPECTION_ZONE
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.KEY_SELECTED_RANGE
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.activeRangeFromState
import com.selvirix.rateglance.phone.widget.TrendWidget.Companion.rangeSamplesKey

class TrendChartInspectAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // Without a zone parameter the action returns at once, with no state change and no redraw.
        val zone = parameters[KEY_ZONE] ?: return
        updateAppWidgetState(context, glanceId) { state ->
            val range = activeRangeFromState(
                selectedRangeKey = state[KEY_SELECTED_RANGE],
                configRangeKey = state[KEY_CONFIG_RANGE],
            )
            val samples = decodeTrendInspectionSamples(state[rangeSamplesKey(range)] ?: "")
            // A zone that is missing or not a number is treated as -1.
            val currentZone = state[KEY_INSPECTION_ZONE]?.toIntOrNull() ?: -1
            val inspection = resolveTrendInspectionSelection(
                currentZone = currentZone,
                tappedZone = zone,
                samples = samples,
            )
            state[KEY_INSPECTION_ZONE] = inspection.zone.toString()
            state[KEY_INSPECTION_TEXT] = ""
        }
        // Runs after the state block so the redraw reads the zone just written.
        TrendWidget().update(context, glanceId)
    }

    companion object {
        /**
         * Int parameter key that carries the tapped zone index into this action.
         */
        val KEY_ZONE = ActionParameters.Key<Int>("trend_inspection_zone")
    }
}
