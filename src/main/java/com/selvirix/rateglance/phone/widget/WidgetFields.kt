/*
 * Copies a rate widget's prepared display and style values into its preferences, storing each one
 * as a string.
 */
package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
internal fun MutablePreferences.writeWidgetFields(
    pairCompact: String, pairSlash: String,
    rateStr: String, rateShort: String, unitLabel: String,
    dateStr: String, timeStr: String, changeStr: String,
    textScale: String, flagScalePct: Int, pairScalePct: Int, flaglessByDesign: Boolean, rateScale: String,
    themeMode: String, bgOpacity: String, fgOverride: String, rateColor: String,
    decimalPlaces: String, flagsPath: String,
    redIsUpStr: String, hasUpdateStr: String, fontScaleStr: String,
) {
    this[RateWidget.KEY_PAIR_COMPACT] = pairCompact
    this[RateWidget.KEY_PAIR_SLASH] = pairSlash
    this[RateWidget.KEY_RATE] = rateStr
    this[RateWidget.KEY_RATE_SHORT] = rateShort
    this[RateWidget.KEY_UNIT] = unitLabel
    this[RateWidget.KEY_DATE_SHORT] = dateStr
    this[RateWidget.KEY_TIME_SHORT] = timeStr
    this[RateWidget.KEY_CHANGE] = changeStr
    this[RateWidget.KEY_TEXT_SCALE] = textScale
    // The integer percentages are stored as decimal text, so 125 becomes "125".
    this[RateWidget.KEY_FLAG_SCALE] = flagScalePct.toString()
    this[RateWidget.KEY_PAIR_SCALE] = pairScalePct.toString()
    // The Boolean is stored as "true" or "false".
    this[RateWidget.KEY_FLAGLESS_BY_DESIGN] = flaglessByDesign.toString()
    this[RateWidget.KEY_RATE_SCALE] = rateScale
    this[RateWidget.KEY_THEME] = themeMode
    this[RateWidget.KEY_BG_OPACITY] = bgOpacity
    this[RateWidget.KEY_FG_OVERRIDE] = fgOverride
    this[RateWidget.KEY_RATE_COLOR] = rateColor
    this[RateWidget.KEY_DECIMAL_PLACES] = decimalPlaces
    this[RateWidget.KEY_FLAGS_URI] = flagsPath
    // Every write clears the refreshing flag, so a widget that shows fresh values never stays
    // marked as refreshing.
    this[RateWidget.KEY_REFRESHING] = "false"
    this[RateWidget.KEY_RED_IS_UP] = redIsUpStr
    this[RateWidget.KEY_HAS_UPDATE] = hasUpdateStr
    this[RateWidget.KEY_FONT_SCALE] = fontScaleStr
}
