package unnamed

import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.first

/** The latest known rate of a pair (units of quote per one base) and when it was fetched. */
data class RateState(val rate: Double, val fetchedAtMs: Long) {
    /** The rate for [locale], with fewer decimals the larger it is (e.g. 152.27, 0.9188). */
    fun format(locale: Locale): String {
        val decimals = when {
            rate >= 10000.0 -> 0
            rate >= 100.0 -> 2
            rate >= 1.0 -> 4
            else -> 5
        }
        return NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = decimals
            maximumFractionDigits = decimals
        }.format(rate)
    }
}

/** What the rate bar shows of its pair: the rate text (null before any) and when it was fetched. */
data class RateSnapshot(val rate: String?, val updatedAt: Long?)

/**
 * The latest rate of [pair]: its cached entry, else worked out from the last table of rates per
 * USD; null before either holds it.
 */
suspend fun RateDataStore.latestRate(pair: CurrencyPair): RateState? {
    observeRates().first()[pair.id]?.let { return RateState(it.rate, it.fetchedAtMs) }
    val table = readCachedUsdTable() ?: return null
    return RatesEngine.crossRate(table.rates, pair.baseCurrency, pair.quoteCurrency)
        ?.let { RateState(it, table.fetchedAtMs) }
}
