/*
 * Handles the widget's refresh tap by first marking the widget as refreshing and redrawing it so
 * the flag shows. It then adds the widget's configured base/quote pair to the stored currency
 * pairs if that pair is missing. Finally it queues the user-visible refresh work.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.domain.model.appJson
import kotlinx.coroutines.flow.first
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.TrendWidgetMode

internal class RefreshAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // The flag is written before update so that the redraw reads it.
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[RateWidget.KEY_REFRESHING] = "true"
        }
        RateWidget().update(context, glanceId)

        val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId)
        val repository = RateDataStore(context, appJson)
        val persisted = repository.observeCurrencyPairs().first()
        val union = pairUnionWith(
            current = persisted,
            base = prefs[RateWidget.KEY_CONFIG_BASE],
            quote = prefs[RateWidget.KEY_CONFIG_QUOTE],
        )
        // A null union means the pair is incomplete or already stored, so nothing is saved.
        if (union != null) {
            repository.saveCurrencyPairs(union)
        }

        enqueueWidgetUserVisibleRefresh(context, TrendWidgetMode.UNSPECIFIED)
    }
}
