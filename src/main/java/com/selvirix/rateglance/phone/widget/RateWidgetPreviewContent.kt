/*
 * Bundles preview text fields, a flags path and the pairHasFlags and redIsUp booleans into one
 * immutable, value-compared data class.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateWidgetPreviewContent(
    val rate: String,
    val rateShort: String,
    val dateShort: String,
    val timeShort: String,
    val change: String,
    val flagsPath: String,
    val pairHasFlags: Boolean,
    val redIsUp: Boolean,
)
