/*
 * Preformatted rate, reverse-rate and change strings, plus the change color as a packed ARGB int.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendCurrentRateFrame(
    val rateText: String,
    val reverseText: String,
    val changeText: String,
    val changeColorArgb: Int,
)
