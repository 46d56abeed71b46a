package unnamed

import com.selvirix.rateglance.data.engine.AndroidConnectivity
import com.selvirix.rateglance.data.engine.AndroidRatesApi
import com.selvirix.rateglance.data.local.RateDataStore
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
 */
class RatesEngine(
    private val ratesApi: AndroidRatesApi,
    private val ratesCache: RateDataStore,
    private val connectivity: AndroidConnectivity,
    private val errorReporter: ErrorReporter,
) {
    suspend fun refresh(mode: RefreshRequest, nowMs: Long = System.currentTimeMillis()): RefreshOutcome {
        if (!mode.bypassesThrottle && nowMs - ratesCache.readLastFetchTime() in 0 until MIN_BACKGROUND_INTERVAL_MS) {
            return RefreshOutcome.Skipped
        }
        if (!connectivity.isConnected()) return failed(ERROR_OFFLINE)
        val pairs = trackedPairs()

        val fetched = ratesApi.fetchAllRates()
        fetched.getOrNull()?.let { (response, host) ->
            val table = CachedUsdTable(response.rates + (USD to 1.0), nowMs, host)
            ratesCache.saveCachedUsdTable(table)
            ratesCache.saveRates(pairs.mapNotNull { pair ->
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
        val perUsd = ratesCache.readCachedUsdTable()?.rates.orEmpty() +
            entries.filter { it.baseCurrency == USD }.associate { it.quoteCurrency to it.rate } + (USD to 1.0)
        ratesCache.saveCachedUsdTable(CachedUsdTable(perUsd, nowMs, AndroidRatesApi.SOURCE_FRANKFURTER))
        ratesCache.saveRates(entries)
        return RefreshOutcome.Finished(updated = true)
    }

    /**
     * Every cached pair, each of the calculator's currencies against EUR (as the calculator reads
     * them), and the pairs the widgets asked for.
     */
    private suspend fun trackedPairs(): List<CurrencyPair> {
        val cached = ratesCache.observeRates().first().values.map {
            CurrencyPair(it.pairId, it.baseCurrency, it.quoteCurrency)
        }
        val calculator = ratesCache.observeCurrencies().first().filter { it != EUR }.map {
            CurrencyPair("${EUR}_$it", EUR, it)
        }
        val rateListWidgets = ratesCache.observeRateListWidgetPairs().first()
        val widgets = ratesCache.observeCurrencyPairs().first()
        val calculatorWidgets = ratesCache.readCalcWidgetPairs()
        return (cached + calculator + rateListWidgets + widgets + calculatorWidgets).distinctBy { it.id }
    }

    private suspend fun failed(message: String): RefreshOutcome {
        ratesCache.saveFetchError(message)
        return RefreshOutcome.Finished(updated = false, error = message)
    }

    companion object {
        private const val USD = "USD"
        private const val EUR = "EUR"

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
