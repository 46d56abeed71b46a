package unnamed

import androidx.datastore.preferences.core.Preferences
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The pairs a refresh keeps up to date: every pair with a cached rate in [prefs]. */
fun RateDataStore.parsePairs(prefs: Preferences): List<CurrencyPair> {
    val raw = prefs[PreferenceKeys.CACHED_RATES]?.takeIf { it.isNotEmpty() } ?: return emptyList()
    val cached = runCatching {
        json.decodeFromString(MapSerializer(String.serializer(), CachedRateEntry.serializer()), raw)
    }.getOrNull() ?: return emptyList()
    return cached.values.map { CurrencyPair(it.pairId, it.baseCurrency, it.quoteCurrency) }
}

/**
 * Makes every pair of [pairs] one a refresh keeps up to date: a pair not cached yet gets an entry
 * worked out from the last table of rates per USD (none before the first table).
 */
suspend fun RateDataStore.savePairs(pairs: List<CurrencyPair>) {
    val cached = observeRates().first()
    val table = readCachedUsdTable() ?: return
    saveRates(pairs.filter { it.id !in cached }.mapNotNull { pair ->
        RatesEngine.crossRate(table.rates, pair.baseCurrency, pair.quoteCurrency)?.let {
            CachedRateEntry(pair.id, pair.baseCurrency, pair.quoteCurrency, it, fetchedAtMs = table.fetchedAtMs)
        }
    })
}
