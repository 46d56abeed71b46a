package com.selvirix.rateglance.phone.widget

import android.content.Context
import unnamed.AbstractMap2
import unnamed.ActionCallback
import unnamed.EmptySerializers
import unnamed.GlanceId

class TrendChartClearInspectionAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: AbstractMap2,
    ) {
        // The inspection state is cleared before the redraw so the redrawn widget reads the
        // cleared state.
        EmptySerializers.updateAppWidgetState(context, glanceId) { prefs ->
            clearTrendInspection(prefs)
        }
        TrendWidget().update(context, glanceId)
    }
}
