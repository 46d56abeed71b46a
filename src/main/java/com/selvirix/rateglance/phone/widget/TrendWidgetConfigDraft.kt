/*
 * Describes one trend widget's settings (currency pair, history range, theme, colors, scaling and
 * display modes, plus an optional freeform layout) as a kotlinx.serialization data class. It can
 * therefore be encoded to and decoded from a format such as JSON, and compared or copied with
 * changed fields.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import kotlinx.serialization.Serializable

/**
 * Every property except freeform has no default value, so decoding throws when any of them is
 * missing from the input.
 */
@Serializable
data class TrendWidgetConfigDraft(
    val base: String, val quote: String, val unit: Int, val decimalPlaces: Int,
    val defaultRange: HistoryRange, val theme: WidgetThemeMode, val bgOpacity: Int,
    val fgOverride: WidgetForegroundOverride, val rateColorStr: String, val textScale: Int,
    val pairScale: Int, val rateScale: Int, val changeIndicatorDisplay: ChangeIndicatorDisplayMode, val changeColorMode: ChangeColorMode,
    val timestampDisplay: TimestampDisplayMode, val flagDisplay: FlagDisplayMode, val flagScale: Int,
    // Optional; decodes as null when absent and is only encoded when non-null.
    val freeform: FreeformLayoutConfig? = null,
)
