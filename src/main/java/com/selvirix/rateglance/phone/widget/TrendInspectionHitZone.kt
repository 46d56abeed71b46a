/*
 * Pairs a sample index with a start and end fraction.
 */
package com.selvirix.rateglance.phone.widget

data class TrendInspectionHitZone(
    val sampleIndex: Int,
    val startFraction: Float,
    val endFraction: Float,
)
