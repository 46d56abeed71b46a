/*
 * Holds a widget background's width and height, both in dp.
 */
package com.selvirix.rateglance.phone.widget

internal data class WidgetBackgroundSizeDp(
    val widthDp: Int,
    val heightDp: Int,
)
