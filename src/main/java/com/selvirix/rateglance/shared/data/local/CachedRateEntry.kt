package com.selvirix.rateglance.shared.data.local

import com.selvirix.rateglance.shared.domain.model.RateDataSource
import kotlinx.serialization.Serializable

/**
 * Cached exchange-rate entry.
 *
 * Holds the latest fetched rate, the previous rate and its timestamp,
 * and the source the rate came from.
 */
@Serializable
data class CachedRateEntry(
    val pairId: String,
    val baseCurrency: String,
    val quoteCurrency: String,
    val rate: Double,
    val previousRate: Double = 0.0,
    val previousRateAtMs: Long = 0L, // time in ms of the previous rate
    val fetchedAtMs: Long,         // time in ms when this rate was fetched
    val source: RateDataSource = RateDataSource.V2_PRIMARY
)
