/*
 * Holds the axis label text and a dark flag, and checks on construction that each X label has its
 * own ratio.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartAxisLabels(
    val yLabels: List<String>,
    val xLabels: List<String>,
    val xLabelRatios: List<Float>,
    val isDark: Boolean,
) {
    /**
     * Construction throws IllegalArgumentException when the X lists differ in size, or when any
     * ratio is NaN, infinite or outside 0f..1f, such as 1.2f.
     */
    init {
        require(xLabels.size == xLabelRatios.size) {
            "Every X-axis label must carry its source point ratio"
        }
        require(xLabelRatios.all { it.isFinite() && it in 0f..1f }) {
            "X-axis label ratios must stay inside the plot"
        }
    }
}
