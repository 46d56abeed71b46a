/*
 * Groups the float scale factors for text, pair, rate, flag and system font.
 */
package com.selvirix.rateglance.phone.widget

data class TrendWidgetScales(
    val text: Float,
    val pair: Float,
    val rate: Float,
    val flag: Float,
    val systemFont: Float
)
