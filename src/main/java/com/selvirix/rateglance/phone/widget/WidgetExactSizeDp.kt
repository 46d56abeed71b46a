/*
 * Holds a widget's exact width and height in whole dp.
 */
package com.selvirix.rateglance.phone.widget

data class WidgetExactSizeDp(val widthDp: Int, val heightDp: Int)
