/*
 * Immutable holder for a chart period's percent change and its lowest and highest rates.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendChartStats(
    val periodChangePercent: Double,
    val minRate: Double,
    val maxRate: Double,
)
