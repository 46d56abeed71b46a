/*
 * Bundles everything a freeform rate widget layout reads into one immutable value: the layout
 * config, canvas size in dp, already-formatted text, and the colour, theme, opacity and
 * interaction flags.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.ChangeColorMode
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig

/**
 * Rate, date, time and change arrive as strings, so all number and locale formatting happens
 * before construction. Being a data class, equality and hashCode cover every field, and copy can
 * vary a single input.
 */
internal data class RateFreeformInputs(
    val config: FreeformLayoutConfig,
    val canvasWidthDp: Float,
    val canvasHeightDp: Float,
    val pairSlash: String,
    val pairCompact: String,
    val pairOrientation: RatePairOrientation,
    val rate: String,
    val rateShort: String,
    val unitLabel: String,
    val dateShort: String,
    val timeShort: String,
    val changeStr: String,
    val isRefreshing: Boolean,
    val refreshingLabel: String,
    val hasUpdate: Boolean,
    val baseCode: String,
    val quoteCode: String,
    val flaglessByDesign: Boolean,
    val changeIndicatorDisplay: ChangeIndicatorDisplayMode,
    val changeColorMode: ChangeColorMode,
    val redIsUp: Boolean,
    val isDark: Boolean,
    val fgOverride: WidgetForegroundOverride,
    val rateColorStr: String,
    val bgOpacity: Int,
    val fontScale: Float,
    val actionsDisabled: Boolean,
)
