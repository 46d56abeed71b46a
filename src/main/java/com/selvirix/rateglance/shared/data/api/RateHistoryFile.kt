package com.selvirix.rateglance.shared.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized rate-history file holding a list of rate snapshots.
 */
@Serializable
data class RateHistoryFile(
    @SerialName("schema_version")
    val schemaVersion: Int = 0,

    /** Base currency of the snapshots; defaults to "USD". */
    val base: String = "USD",

    /** Close time of the snapshot as a UTC timestamp string. */
    @SerialName("snapshot_close_time_utc")
    val snapshotCloseTimeUtc: String = "",

    /** Number of snapshots in this file. */
    @SerialName("snapshot_count")
    val snapshotCount: Int = 0,

    /** One snapshot of all rates per day, oldest first. */
    val snapshots: List<DailySnapshot> = emptyList()
)
