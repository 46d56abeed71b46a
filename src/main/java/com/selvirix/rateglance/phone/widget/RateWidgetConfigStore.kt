/*
 * Maps a rate widget's config between its draft and the string values in its Glance preferences
 * state. Loading starts from the default draft and overrides a field only when its stored value
 * parses: numbers with toIntOrNull, enums by exact constant name. Saving writes the whole draft
 * into that state and then queues a redraw pass, which reads the state just written.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec

/** Fresh rate widget draft: USD to JPY, every percentage at 100 and every display mode automatic. */
fun defaultRateWidgetConfigDraft(): RateWidgetConfigDraft = RateWidgetConfigDraft(
    base = "USD",
    quote = "JPY",
    unit = 1,
    textScale = 100,
    pairScale = 100,
    rateScale = 100,
    theme = WidgetThemeMode.SYSTEM,
    bgOpacity = 100,
    fgOverride = WidgetForegroundOverride.AUTO,
    rateColorStr = "AUTO",
    decimalPlaces = -1,
    changeIndicatorDisplay = ChangeIndicatorDisplayMode.AUTO,
    changeColorMode = ChangeColorMode.AUTO,
    timestampDisplay = TimestampDisplayMode.AUTO,
    flagDisplay = FlagDisplayMode.AUTO,
    flagScale = 100,
)

/**
 * Matches the stored string to a constant name exactly. A missing key, an unknown name or a
 * differently cased one such as "system" falls back to default, while "SYSTEM" gives
 * WidgetThemeMode.SYSTEM.
 */
private inline fun <reified T : Enum<T>> Preferences.enumOr(key: Preferences.Key<String>, default: T): T =
    this[key]?.let { raw -> enumValues<T>().firstOrNull { it.name == raw } } ?: default

/**
 * The draft of a placed rate widget from the config its Glance state holds (as writeRateWidgetConfig
 * stores it); what is absent keeps the default. A widget with no stored pair is being added.
 */
internal suspend fun loadRateWidgetConfig(context: Context, appWidgetId: Int): LoadedRateWidgetConfig {
    // Glance keeps state per GlanceId, so the platform widget id is mapped first.
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) as Preferences
    val d = defaultRateWidgetConfigDraft()
    val base = prefs[RateWidget.KEY_CONFIG_BASE]
    val quote = prefs[RateWidget.KEY_CONFIG_QUOTE]
    // A stored "120" gives 120; a missing key or a value such as "12a" gives the default.
    fun int(key: Preferences.Key<String>, default: Int) = prefs[key]?.toIntOrNull() ?: default
    // Pair orientation and freeform layout go to their own readers, which receive null when the
    // key is absent.
    val draft = RateWidgetConfigDraft(
        base = base ?: d.base,
        quote = quote ?: d.quote,
        unit = int(RateWidget.KEY_CONFIG_UNIT, d.unit),
        textScale = int(RateWidget.KEY_CONFIG_TEXT_SCALE, d.textScale),
        pairScale = int(RateWidget.KEY_CONFIG_PAIR_SCALE, d.pairScale),
        rateScale = int(RateWidget.KEY_CONFIG_RATE_SCALE, d.rateScale),
        theme = prefs.enumOr(RateWidget.KEY_CONFIG_THEME, d.theme),
        bgOpacity = int(RateWidget.KEY_CONFIG_BG_OPACITY, d.bgOpacity),
        fgOverride = prefs.enumOr(RateWidget.KEY_CONFIG_FG_OVERRIDE, d.fgOverride),
        rateColorStr = prefs[RateWidget.KEY_CONFIG_RATE_COLOR] ?: d.rateColorStr,
        decimalPlaces = int(RateWidget.KEY_CONFIG_DECIMAL_PLACES, d.decimalPlaces),
        changeIndicatorDisplay = prefs.enumOr(RateWidget.KEY_CONFIG_CHANGE_DISPLAY, d.changeIndicatorDisplay),
        changeColorMode = prefs.enumOr(RateWidget.KEY_CONFIG_CHANGE_COLOR_MODE, d.changeColorMode),
        timestampDisplay = prefs.enumOr(RateWidget.KEY_CONFIG_TIMESTAMP_DISPLAY, d.timestampDisplay),
        flagDisplay = prefs.enumOr(RateWidget.KEY_CONFIG_FLAG_DISPLAY, d.flagDisplay),
        flagScale = int(RateWidget.KEY_CONFIG_FLAG_SCALE, d.flagScale),
        pairOrientation = readRatePairOrientation(prefs[RateWidget.KEY_CONFIG_PAIR_ORIENTATION]),
        freeform = FreeformLayoutCodec.decode(prefs[RateWidget.KEY_CONFIG_FREEFORM]),
    )
    // Only base and quote decide a first add. With either missing, the widget counts as new even
    // if other settings are stored, and the missing one takes the default.
    return LoadedRateWidgetConfig(draft, isFirstAdd = base == null || quote == null)
}

/** Saves [draft] into the rate widget's Glance state and has the rate widgets redrawn with it. */
internal suspend fun persistRateWidgetConfig(context: Context, appWidgetId: Int, draft: RateWidgetConfigDraft) {
    val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
    // The draft is written before the update is queued, so the pass it starts reads the new
    // values.
    updateAppWidgetState(context, glanceId) { it.writeDraftConfig(draft) }
    RateWidgetUpdater.enqueueOneTimeUpdate(context)
}
