/*
 * Moves the inspected chart zone one step back or forward. The delta parameter is checked first.
 * Inside one widget-state update, the active range's samples and the stored zone go to
 * resolveTrendInspectionNudge, its zone is saved, and the inspection text is cleared. The widget
 * is redrawn only after that.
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

class TrendChartNudgeAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // A missing delta ends the action with no state change and no redraw.
        val delta = parameters[KEY_DELTA] ?: return
        // Only single-step moves to the previous or next zone are accepted.
        if (delta != -1 && delta != 1) return
        updateAppWidgetState(context, glanceId) { state ->
            val range = activeRangeFromState(
                selectedRangeKey = state[KEY_SELECTED_RANGE],
                configRangeKey = state[KEY_CONFIG_RANGE],
            )
            val samples = decodeTrendInspectionSamples(state[rangeSamplesKey(range)] ?: "")
            val inspection = resolveTrendInspectionNudge(
                currentZone = state[KEY_INSPECTION_ZONE]?.toIntOrNull() ?: -1,
                delta = delta,
                samples = samples,
            )
            state[KEY_INSPECTION_ZONE] = inspection.zone.toString()
            state[KEY_INSPECTION_TEXT] = ""
        }
        // Comes after the state update so the new render sees the moved zone.
        TrendWidget().update(context, glanceId)
    }

    companion object {
        /**
         * Int parameter key the nudge step is read from; only -1 and 1 get past the check.
         */
        val KEY_DELTA = ActionParameters.Key<Int>("trend_inspection_delta")
    }
}
