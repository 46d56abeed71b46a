/*
 * Holds one history range's points with its formatted change, color, min, max and inspection
 * sample strings.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.HistoryPoint

data class TrendWidgetPreviewRangeContent(
    val points: List<HistoryPoint>,
    val change: String,
    val colorArgb: Int,
    val min: String,
    val max: String,
    val inspectionSamples: List<String> = emptyList(),
)
