package com.selvirix.rateglance.shared.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-source breakdown of rate counts.
 */
@Serializable
data class SourceMix(
    @SerialName("OXR_count")
    val oxrCount: Int = 0,

    @SerialName("CLY_count")
    val clyCount: Int = 0,

    @SerialName("ERA_count")
    val eraCount: Int = 0,

    @SerialName("Frankfurter_count")
    val frankfurterCount: Int = 0
)
