/*
 * Carries an integer width and height as one value; data class equality compares both.
 */
package com.selvirix.rateglance.phone.widget

data class RateListWidgetPreviewSize(
    val widthDp: Int,
    val heightDp: Int
)
