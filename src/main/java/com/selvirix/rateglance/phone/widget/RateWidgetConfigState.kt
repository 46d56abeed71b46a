/*
 * Writes every field of a RateWidgetConfigDraft into DataStore preferences under its own
 * RateWidget key, with numeric fields turned into strings by toString and enum fields stored by
 * their name. The freeform layout goes through FreeformLayoutCodec.encode to become a single
 * value.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import androidx.datastore.preferences.core.MutablePreferences
/**
 * Only puts keys and never removes any, so when the draft has no freeform layout, a layout saved
 * earlier under KEY_CONFIG_FREEFORM stays in the preferences.
 */
fun MutablePreferences.writeRateWidgetConfig(draft: RateWidgetConfigDraft) {
    put(RateWidget.KEY_CONFIG_BASE, draft.base)
    put(RateWidget.KEY_CONFIG_QUOTE, draft.quote)
    put(RateWidget.KEY_CONFIG_UNIT, draft.unit.toString())
    put(RateWidget.KEY_CONFIG_TEXT_SCALE, draft.textScale.toString())
    put(RateWidget.KEY_CONFIG_PAIR_SCALE, draft.pairScale.toString())
    put(RateWidget.KEY_CONFIG_RATE_SCALE, draft.rateScale.toString())
    // Enum fields are saved by constant name, so renaming a constant stops earlier saved values
    // from matching it.
    put(RateWidget.KEY_CONFIG_THEME, draft.theme.name)
    put(RateWidget.KEY_CONFIG_BG_OPACITY, draft.bgOpacity.toString())
    put(RateWidget.KEY_CONFIG_FG_OVERRIDE, draft.fgOverride.name)
    put(RateWidget.KEY_CONFIG_RATE_COLOR, draft.rateColorStr)
    put(RateWidget.KEY_CONFIG_DECIMAL_PLACES, draft.decimalPlaces.toString())
    put(RateWidget.KEY_CONFIG_CHANGE_DISPLAY, draft.changeIndicatorDisplay.name)
    put(RateWidget.KEY_CONFIG_CHANGE_COLOR_MODE, draft.changeColorMode.name)
    put(RateWidget.KEY_CONFIG_TIMESTAMP_DISPLAY, draft.timestampDisplay.name)
    put(RateWidget.KEY_CONFIG_FLAG_DISPLAY, draft.flagDisplay.name)
    put(RateWidget.KEY_CONFIG_FLAG_SCALE, draft.flagScale.toString())
    put(RateWidget.KEY_CONFIG_PAIR_ORIENTATION, draft.pairOrientation.name)
    // The freeform layout is only stored when one has been configured
    draft.freeform?.let { put(RateWidget.KEY_CONFIG_FREEFORM, FreeformLayoutCodec.encode(it)) }
}
