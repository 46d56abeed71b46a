package com.selvirix.rateglance.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** "Force update" configuration. */
@Serializable
data class ForceUpdate(
    val enabled: Boolean = false,
    /** Messages keyed by locale. */
    @SerialName("message_locales") val messageLocales: Map<String, String> = emptyMap(),
)
