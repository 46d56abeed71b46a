/*
 * Pairs a width and height as floats, compared by value as a data class.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendWidgetHostSizeDp(
    val widthDp: Float,
    val heightDp: Float,
)
