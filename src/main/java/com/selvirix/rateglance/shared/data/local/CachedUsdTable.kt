/*
 * Serializable snapshot of string-keyed rates, with fetch time, source tag and schema version.
 */
package com.selvirix.rateglance.shared.data.local

import kotlinx.serialization.Serializable

/**
 * When stored data omits schemaVersion, decoding fills in the default 1.
 */
@Serializable
data class CachedUsdTable(
    val rates: Map<String, Double>,
    val fetchedAtMs: Long,
    val sourceTag: String,
    val schemaVersion: Int = 1,
)
