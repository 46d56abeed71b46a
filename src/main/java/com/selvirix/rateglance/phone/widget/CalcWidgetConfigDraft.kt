package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import kotlinx.serialization.Serializable

/**
 * Serializable draft of a calculator widget's settings.
 */
@Serializable
data class CalcWidgetConfigDraft(
    val currencies: List<String>,
    val keypadLayout: CalcWidgetKeypadLayout,
    val autoTwoColumn: Boolean,
    val theme: WidgetThemeMode,
    val textScale: Int,
    val rowSpacing: Int,
    val flagDisplay: FlagDisplayMode,
    val flagScale: Int,
    val timestampDisplay: TimestampDisplayMode,
    val bgOpacity: Int,
    val fgOverride: WidgetForegroundOverride,
    val autoCollapseKeypad: Boolean = true,
    val currencyAreaPercent: Int = 0,
    val layoutMode: CalcWidgetLayoutMode = CalcWidgetLayoutMode.AUTO,
)
