/*
 * Holds a preview's width and height in dp.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetPreviewSize(
    val widthDp: Int,
    val heightDp: Int,
)
