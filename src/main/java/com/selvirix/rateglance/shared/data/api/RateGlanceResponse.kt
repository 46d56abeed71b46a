/*
 * Every field of this serializable rate response has a default, so absent JSON keys still decode:
 * base falls back to USD, and updated_at fills updatedAt.
 */
package com.selvirix.rateglance.shared.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RateGlanceResponse(
    val base: String = "USD",
    @SerialName("updated_at") val updatedAt: String = "",
    val timestamp: Long = 0,
    val count: Int = 0,
    val rates: Map<String, Double> = emptyMap()
)
