package com.selvirix.rateglance.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Non-blocking reminder settings for version mismatches.
 *
 * @property enabled whether the soft reminder is enabled.
 * @property skippable whether the reminder may be skipped.
 * @property messageLocales locale-tagged reminder messages. Empty by default.
 */
@Serializable
data class SoftReminder(
    val enabled: Boolean = true,
    val skippable: Boolean = true,
    @SerialName("message_locales")
    val messageLocales: Map<String, String> = emptyMap(),
)
