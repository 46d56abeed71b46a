/*
 * Bundles a current rate, its previous rate and a fetch time; as a data class, equality compares
 * all three.
 */
package com.selvirix.rateglance.phone.widget

data class RateListWidgetPreviewRate(
    val rate: Double,
    val previousRate: Double,
    val fetchedAtMs: Long
)
