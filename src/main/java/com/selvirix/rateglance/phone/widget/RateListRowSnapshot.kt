/*
 * Serializable widget row holding a pair's current rate, previous rate and fetch time.
 */
package com.selvirix.rateglance.phone.widget

import kotlinx.serialization.Serializable

@Serializable
data class RateListRowSnapshot(
    val pairId: String,
    val rate: Double,
    val previousRate: Double,
    val fetchedAtMs: Long,
)
