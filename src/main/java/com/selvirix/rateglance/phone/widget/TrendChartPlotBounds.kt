/*
 * Plot area edges, with width and height computed from them on each read.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartPlotBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
