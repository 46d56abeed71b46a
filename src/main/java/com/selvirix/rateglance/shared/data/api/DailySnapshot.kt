/*
 * Every field of this serializable rate snapshot has a default, so absent JSON keys still decode,
 * and the JSON key source_mix fills sourceMix.
 */
package com.selvirix.rateglance.shared.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class DailySnapshot(
    val date: String = "",
    val timestamp: Long = 0,
    @SerialName("source_mix") val sourceMix: SourceMix = SourceMix(),
    val rates: Map<String, Double> = emptyMap()
)
