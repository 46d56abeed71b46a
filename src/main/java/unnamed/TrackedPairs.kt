package unnamed

import androidx.datastore.preferences.core.Preferences
import com.selvirix.rateglance.data.engine.RateDataStoreRatesCache_Factory
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.serialization.builtins.ListSerializer

/** The pairs the rate cache saved (see [CurrencyPairCollector.savePairs]); none when absent, blank or unreadable. */
fun RateDataStore.parsePairs(prefs: Preferences): List<CurrencyPair> =
    prefs[PreferenceKeys.SAVED_PAIRS]?.takeIf { it.isNotBlank() }
        ?.let { runCatching { json.decodeFromString(ListSerializer(CurrencyPair.serializer()), it) }.getOrNull() }
        ?: emptyList()

/** Saves [pairs] through the rate cache, so every refresh fetches them. */
suspend fun RateDataStore.savePairs(pairs: List<CurrencyPair>) {
    RateDataStoreRatesCache_Factory.newInstance(this).savePairs(pairs)
}
