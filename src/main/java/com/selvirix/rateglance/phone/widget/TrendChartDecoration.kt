/*
 * Holds whether a trend chart draws axes and how many x ticks.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartDecoration(
    val showsAxes: Boolean,
    val xTickCount: Int,
)
