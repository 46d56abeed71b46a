/*
 * Immutable snapshot of what a trend widget displays: rates, changes and extremes arrive as
 * preformatted strings, colors as Int values, plus the selected range and UI state flags.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.presentation.history.HistoryRange
/**
 * As a data class, equality covers every property, including the inspectionSamples list contents,
 * and copy can change a single flag such as refreshing.
 */
data class TrendRenderModel(
    val baseCode: String,
    val quoteCode: String,
    val baseLabel: String,
    val quoteLabel: String,
    val rate: String,
    val reverse: String,
    val change24h: String,
    val change24hColor: Int,
    val timestamp: String,
    val rangeChange: String,
    val rangeColor: Int,
    val min: String,
    val max: String,
    val selectedRange: HistoryRange,
    val hasUpdate: Boolean,
    val refreshing: Boolean,
    val showFlags: Boolean,
    val actionsDisabled: Boolean,
    val inspectionSamples: List<String>,
    val inspectionZone: Int,
    val inspectionText: String,
    val inspectionPlotLeftFraction: Float,
    val inspectionPlotRightFraction: Float
)
