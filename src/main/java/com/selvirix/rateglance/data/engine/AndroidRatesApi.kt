package com.selvirix.rateglance.data.engine

import com.selvirix.rateglance.data.api.ExchangeRateApiService
import com.selvirix.rateglance.data.api.FrankfurterApiService
import com.selvirix.rateglance.shared.data.api.RateGlanceResponse
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.shared.domain.model.RateDataSource
import kotlin.coroutines.cancellation.CancellationException
import unnamed.FrankfurterResult
import unnamed.RateGlanceFetcher

/**
 * The rate servers: the app's static hosting (a primary and a backup copy of rates.json) and the
 * Frankfurter API for single pairs when neither copy can be had.
 */
class AndroidRatesApi(
    primaryService: ExchangeRateApiService,
    backupService: ExchangeRateApiService,
    private val frankfurterApiService: FrankfurterApiService,
) {
    /** The two copies of the static hosting, primary first. */
    class ApiClients(val primaryApi: ExchangeRateApiService, val secondaryApi: ExchangeRateApiService)

    val apiClients = ApiClients(primaryService, backupService)

    private val fetcher = RateGlanceFetcher(this)

    /**
     * All rates per USD from the primary copy, else from the backup. The result says which copy
     * answered; it fails with the backup's error when both fail.
     */
    suspend fun fetchAllRates(): Result<Pair<RateGlanceResponse, String>> {
        val primary = fetcher.fetchPrimary()
        primary.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        primary.getOrNull()?.takeIf { it.rates.isNotEmpty() }?.let { return Result.success(it to SOURCE_PRIMARY) }
        val secondary = fetcher.fetchSecondary()
        secondary.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        secondary.getOrNull()?.takeIf { it.rates.isNotEmpty() }?.let { return Result.success(it to SOURCE_FALLBACK) }
        return Result.failure(secondary.exceptionOrNull() ?: primary.exceptionOrNull() ?: IllegalStateException("empty rates"))
    }

    /**
     * Latest rates of [pairs] from Frankfurter, one request per base currency. Pairs whose base
     * fails or whose quote Frankfurter lacks are left out of the result.
     */
    suspend fun fetchFrankfurter(pairs: List<CurrencyPair>, nowMs: Long): FrankfurterResult {
        val entries = mutableListOf<CachedRateEntry>()
        val ids = linkedSetOf<String>()
        for ((base, group) in pairs.groupBy { it.baseCurrency }) {
            val response = try {
                frankfurterApiService.getLatestRates(base, group.joinToString(",") { it.quoteCurrency })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                continue
            }
            for (pair in group) {
                val rate = response.rates[pair.quoteCurrency]?.takeIf { it.isFinite() && it > 0.0 } ?: continue
                entries += CachedRateEntry(pair.id, base, pair.quoteCurrency, rate, fetchedAtMs = nowMs, source = RateDataSource.FRANKFURTER)
                ids += pair.id
            }
        }
        return FrankfurterResult(entries, ids)
    }

    companion object {
        const val SOURCE_PRIMARY = "primary"
        const val SOURCE_FALLBACK = "fallback"
        const val SOURCE_FRANKFURTER = "frankfurter"
    }
}
