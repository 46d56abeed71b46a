/*
 * Holds four ARGB colour ints for the axis, the grid, the labels and the label halos.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendChartAxisPalette(
    val axisArgb: Int,
    val gridArgb: Int,
    val labelArgb: Int,
    val labelHaloArgb: Int,
)
