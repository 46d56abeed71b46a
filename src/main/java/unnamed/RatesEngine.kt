package unnamed

import com.selvirix.rateglance.data.engine.AndroidConnectivity
import com.selvirix.rateglance.data.engine.AndroidRatesApi
import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.CurrencyPairCollector
import com.selvirix.rateglance.domain.model.RefreshOutcome
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.shared.domain.model.RateDataSource
import kotlinx.coroutines.flow.first

/**
 * Fetches the latest rates and stores them: the whole table per USD from the static hosting
 * (primary, then backup), else the tracked pairs alone from Frankfurter. Readers see the stored
 * rates through [RateDataStore]; a failed refresh keeps the last stored rates and records why.
 * The pairs come from the rate cache ([CurrencyPairCollector]) over that store.
 */
class RatesEngine(
    private val ratesApi: AndroidRatesApi,
    private val ratesCache: CurrencyPairCollector,
    private val connectivity: AndroidConnectivity,
    private val errorReporter: ErrorReporter,
) {
    private val store: RateDataStore get() = ratesCache.repository

    suspend fun refresh(mode: RefreshRequest, nowMs: Long = System.currentTimeMillis()): RefreshOutcome {
        if (!mode.bypassesThrottle && nowMs - store.readLastFetchTime() in 0 until MIN_BACKGROUND_INTERVAL_MS) {
            return RefreshOutcome.Skipped
        }
        if (!connectivity.isConnected()) return failed(ERROR_OFFLINE)
        val pairs = trackedPairs()

        val fetched = ratesApi.fetchAllRates()
        fetched.getOrNull()?.let { (response, host) ->
            val table = CachedUsdTable(response.rates + (USD to 1.0), nowMs, host)
            store.saveCachedUsdTable(table)
            store.saveRates(pairs.mapNotNull { pair ->
                val source = if (host == AndroidRatesApi.SOURCE_PRIMARY) RateDataSource.V2_PRIMARY else RateDataSource.V2_FALLBACK
                crossRate(table.rates, pair.baseCurrency, pair.quoteCurrency)?.let {
                    CachedRateEntry(pair.id, pair.baseCurrency, pair.quoteCurrency, it, fetchedAtMs = nowMs, source = source)
                }
            })
            return RefreshOutcome.Finished(updated = true)
        }
        errorReporter.report("Static rate hosting failed; trying Frankfurter", fetched.exceptionOrNull())

        val frankfurter = ratesApi.fetchFrankfurter(pairs, nowMs)
        @Suppress("UNCHECKED_CAST")
        val entries = frankfurter.successEntries as List<CachedRateEntry>
        if (entries.isEmpty()) return failed(ERROR_UNREACHABLE)
        // Frankfurter answers pairs only; its USD-based ones update the table, the rest stays.
        val perUsd = store.readCachedUsdTable()?.rates.orEmpty() +
            entries.filter { it.baseCurrency == USD }.associate { it.quoteCurrency to it.rate } + (USD to 1.0)
        store.saveCachedUsdTable(CachedUsdTable(perUsd, nowMs, AndroidRatesApi.SOURCE_FRANKFURTER))
        store.saveRates(entries)
        return RefreshOutcome.Finished(updated = true)
    }

    /** The rate cache's pairs, and every pair already cached. */
    private suspend fun trackedPairs(): List<CurrencyPair> {
        val cached = store.observeRates().first().values.map {
            CurrencyPair(it.pairId, it.baseCurrency, it.quoteCurrency)
        }
        return (ratesCache.collectCurrencyPairs() + cached).distinctBy { it.id }
    }

    private suspend fun failed(message: String): RefreshOutcome {
        store.saveFetchError(message)
        return RefreshOutcome.Finished(updated = false, error = message)
    }

    companion object {
        private const val USD = "USD"

        /** A periodic refresh within this time of the last successful one is skipped. */
        const val MIN_BACKGROUND_INTERVAL_MS = 15 * 60 * 1000L

        const val ERROR_OFFLINE = "offline"
        const val ERROR_UNREACHABLE = "unreachable"

        /**
         * Units of [to] per one [from], through their rates per USD; null when either is unknown
         * or not a positive number.
         */
        fun crossRate(perUsd: Map<String, Double>, from: String, to: String): Double? {
            val fromRate = perUsd[from]?.takeIf { it.isFinite() && it > 0.0 } ?: return null
            val toRate = perUsd[to]?.takeIf { it.isFinite() && it > 0.0 } ?: return null
            return toRate / fromRate
        }
    }
}
