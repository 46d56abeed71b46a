/*
 * Rate, previous rate and fetch time in ms chosen for a preview.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateWidgetPreviewRate(
    val rate: Double,
    val previousRate: Double,
    val fetchedAtMs: Long
)
