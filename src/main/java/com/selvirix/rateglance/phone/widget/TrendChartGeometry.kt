/*
 * Bundles the chart's point list with the four edges of the plot area.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartGeometry(
    val points: List<TrendChartPoint>,
    val plotLeft: Float,
    val plotTop: Float,
    val plotRight: Float,
    val plotBottom: Float,
)
