/*
 * Left and right plot edges as fractions; FULL_WIDTH spans 0 to 1.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartPlotFractions(
    val left: Float,
    val right: Float,
) {
    companion object {
        val FULL_WIDTH = TrendChartPlotFractions(left = 0f, right = 1f)
    }
}
