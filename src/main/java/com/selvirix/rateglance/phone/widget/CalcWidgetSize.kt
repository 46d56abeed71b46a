/*
 * Widget size in dp; isKnown is true only when both dimensions are positive.
 */
package com.selvirix.rateglance.phone.widget

data class CalcWidgetSize(
    val widthDp: Int,
    val heightDp: Int,
) {
    val isKnown: Boolean
        get() = widthDp > 0 && heightDp > 0
}
