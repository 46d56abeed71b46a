/*
 * Describes one axis line segment by its start and end coordinates as floats.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendChartAxisSegment(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
)
