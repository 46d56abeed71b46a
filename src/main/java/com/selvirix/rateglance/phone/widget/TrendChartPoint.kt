/*
 * One chart point given by its x and y coordinates.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartPoint(
    val x: Float,
    val y: Float,
)
