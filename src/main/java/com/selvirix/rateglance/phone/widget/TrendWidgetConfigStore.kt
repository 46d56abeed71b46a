package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec

/**
 * Writes the parts of [draft] the trend widget reads into its Glance state, as strings (enums by
 * name). A new pair raises the config generation, so a fetch still running for the old pair is
 * dropped.
 */
internal fun MutablePreferences.writeTrendWidgetConfig(draft: TrendWidgetConfigDraft) {
    if (this[TrendWidget.KEY_CONFIG_BASE] != draft.base || this[TrendWidget.KEY_CONFIG_QUOTE] != draft.quote) {
        this[TrendWidget.KEY_CONFIG_GENERATION] =
            ((this[TrendWidget.KEY_CONFIG_GENERATION]?.toLongOrNull() ?: 0L) + 1L).toString()
    }
    this[TrendWidget.KEY_CONFIG_BASE] = draft.base
    this[TrendWidget.KEY_CONFIG_QUOTE] = draft.quote
    this[TrendWidget.KEY_CONFIG_UNIT] = draft.unit.toString()
    this[TrendWidget.KEY_CONFIG_DECIMAL_PLACES] = draft.decimalPlaces.toString()
    this[TrendWidget.KEY_CONFIG_RANGE] = draft.defaultRange.name
    this[TrendWidget.KEY_CONFIG_FLAG_SCALE] = draft.flagScale.toString()
    this[TrendWidget.KEY_CONFIG_THEME] = draft.theme.name
    this[TrendWidget.KEY_CONFIG_FG_OVERRIDE] = draft.fgOverride.name
    this[TrendWidget.KEY_CONFIG_RATE_COLOR] = draft.rateColorStr
    this[TrendWidget.KEY_CONFIG_BG_OPACITY] = draft.bgOpacity.toString()
    this[TrendWidget.KEY_CONFIG_CHANGE_COLOR_MODE] = draft.changeColorMode.name
    draft.freeform?.let { this[TrendWidget.KEY_CONFIG_FREEFORM] = FreeformLayoutCodec.encode(it) }
}

/**
 * The draft of a placed trend widget from its Glance state; what the widget does not store keeps
 * the default. A widget with no stored pair is being added for the first time.
 */
internal suspend fun loadTrendWidgetConfig(context: Context, appWidgetId: Int): LoadedTrendWidgetConfig {
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) as Preferences
    val defaults = defaultTrendWidgetConfigDraft()
    val base = prefs[TrendWidget.KEY_CONFIG_BASE]
    val quote = prefs[TrendWidget.KEY_CONFIG_QUOTE]
    val draft = defaults.copy(
        base = base ?: defaults.base,
        quote = quote ?: defaults.quote,
        unit = prefs[TrendWidget.KEY_CONFIG_UNIT]?.toIntOrNull() ?: defaults.unit,
        decimalPlaces = prefs[TrendWidget.KEY_CONFIG_DECIMAL_PLACES]?.toIntOrNull() ?: defaults.decimalPlaces,
        defaultRange = TrendWidget.activeRangeFromState(null, prefs[TrendWidget.KEY_CONFIG_RANGE]),
        flagScale = prefs[TrendWidget.KEY_CONFIG_FLAG_SCALE]?.toIntOrNull() ?: defaults.flagScale,
        theme = prefs[TrendWidget.KEY_CONFIG_THEME]
            ?.let { runCatching { WidgetThemeMode.valueOf(it) }.getOrNull() } ?: defaults.theme,
        fgOverride = prefs[TrendWidget.KEY_CONFIG_FG_OVERRIDE]
            ?.let { runCatching { WidgetForegroundOverride.valueOf(it) }.getOrNull() } ?: defaults.fgOverride,
        rateColorStr = prefs[TrendWidget.KEY_CONFIG_RATE_COLOR] ?: defaults.rateColorStr,
        bgOpacity = prefs[TrendWidget.KEY_CONFIG_BG_OPACITY]?.toIntOrNull() ?: defaults.bgOpacity,
        changeColorMode = prefs[TrendWidget.KEY_CONFIG_CHANGE_COLOR_MODE]
            ?.let { runCatching { ChangeColorMode.valueOf(it) }.getOrNull() } ?: defaults.changeColorMode,
        freeform = FreeformLayoutCodec.decode(prefs[TrendWidget.KEY_CONFIG_FREEFORM]),
    )
    return LoadedTrendWidgetConfig(draft, isFirstAdd = base == null || quote == null)
}

/** Saves [draft] into the trend widget's Glance state and has the widget redrawn with it. */
internal suspend fun persistTrendWidgetConfig(context: Context, appWidgetId: Int, draft: TrendWidgetConfigDraft) {
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    updateAppWidgetState(context, glanceId) { it.writePersistedTrendWidgetConfig(draft) }
    TrendWidgetUpdater.enqueueOneTimeUpdate(context, appWidgetId)
}
