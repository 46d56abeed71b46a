/*
 * Holds one widget's display settings as an immutable value that kotlinx.serialization can encode:
 * the currency pair and unit, text scales, theme and colours, decimal places, and how the change,
 * timestamp and flag are shown.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import kotlinx.serialization.Serializable

/**
 * Only pairOrientation and freeform have defaults. Encoded data that lacks them decodes to AUTO
 * and null, but decoding fails if any other property is missing.
 */
@Serializable
data class RateWidgetConfigDraft(
    val base: String,
    val quote: String,
    val unit: Int,
    val textScale: Int,
    /** 货币对标签字号。 */
    val pairScale: Int,
    /** 当前汇率数值字号。 */
    val rateScale: Int,
    val theme: WidgetThemeMode,
    val bgOpacity: Int,
    val fgOverride: WidgetForegroundOverride,
    val rateColorStr: String,
    val decimalPlaces: Int,
    val changeIndicatorDisplay: ChangeIndicatorDisplayMode,
    val changeColorMode: ChangeColorMode,
    val timestampDisplay: TimestampDisplayMode,
    val flagDisplay: FlagDisplayMode,
    val flagScale: Int,
    val pairOrientation: RatePairOrientation = RatePairOrientation.AUTO,
    val freeform: FreeformLayoutConfig? = null,
)
