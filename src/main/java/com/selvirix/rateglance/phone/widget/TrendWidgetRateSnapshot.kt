/*
 * Carries one rate, an optional previous rate and its fetch time in milliseconds.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendWidgetRateSnapshot(
    val rate: Double,
    val previousRate: Double?,
    val fetchedAtMs: Long
)
