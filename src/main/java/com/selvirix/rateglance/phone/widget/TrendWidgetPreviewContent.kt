/*
 * Holds formatted rate strings and per-range chart content that buildTrendWidgetPreviewPreferences
 * writes into preview preferences.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.presentation.history.HistoryRange
data class TrendWidgetPreviewContent(
    val rate: String,
    val reverse: String,
    val change24h: String,
    val change24hColorArgb: Int,
    val timestamp: String,
    val ranges: Map<HistoryRange, TrendWidgetPreviewRangeContent>,
)
