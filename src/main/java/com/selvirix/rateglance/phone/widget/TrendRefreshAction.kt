/*
 * Handles a tap on the trend widget's refresh control. It first marks the widget as refreshing and
 * redraws it. It then reads the base and quote pair configured on this widget and merges it into
 * the stored pair list. The list is saved when a merged result comes back, and a user-visible
 * manual refresh is queued.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.TrendWidgetMode
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import unnamed.parsePairs
import unnamed.savePairs

/**
 * User-facing refresh for the trend widget.
 */
class TrendRefreshAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Show the refreshing state and drop any open inspection before redrawing.
        updateAppWidgetState(context, glanceId) { gw ->
            gw[TrendWidget.KEY_REFRESHING] = "true"
            gw.clearTrendInspection()
        }
        // Redraw now, so the refreshing state shows before the slower data-store work below.
        TrendWidget().update(context, glanceId)
        val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) as Preferences
        val repository = RateDataStore(context, appJson)
        // A failed data-store read falls back to empty preferences, so parsing sees no pairs
        // instead of the action throwing.
        val pairsDomain = repository.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { repository.parsePairs(it) }
            .first()
        // Make sure the pair configured on this widget is part of the stored pairs.
        val merged: List<CurrencyPair>? = pairUnionWith(
            pairsDomain,
            prefs[TrendWidget.KEY_CONFIG_BASE],
            prefs[TrendWidget.KEY_CONFIG_QUOTE],
        )
        // Save only when the union step returns a list; a null result leaves the stored pairs
        // untouched.
        if (merged != null) {
            repository.savePairs(merged)
        }
        // The manual mode tag marks this refresh as user-triggered rather than periodic.
        enqueueWidgetUserVisibleRefresh(context, TrendWidgetMode.TREND_WIDGET_MANUAL)
    }
}
