/*
 * Holds the version policy decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package com.selvirix.rateglance.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only latest and min_supported must be in the JSON; any other missing key takes the default shown
 * here.
 */
@Serializable
data class VersionInfo(
    @SerialName("schema_version") val schemaVersion: Int = 1,
    val latest: Latest,
    @SerialName("min_supported") val minSupported: MinSupported,
    @SerialName("force_update") val forceUpdate: ForceUpdate = ForceUpdate(),
    @SerialName("soft_reminder") val softReminder: SoftReminder = SoftReminder(),
    @SerialName("play_store_url") val playStoreUrl: String =
        "https://play.google.com/store/apps/details?id=com.selvirix.rateglance"
)
