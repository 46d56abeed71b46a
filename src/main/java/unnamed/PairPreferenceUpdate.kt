package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlin.coroutines.Continuation

/** Stores [pair] as the tile's pair ([kind] 1) or the rate bar's (0), as JSON. */
class PairPreferenceUpdate(
    private val repository: RateDataStore,
    private val pair: CurrencyPair,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val key = if (kind == 1) PreferenceKeys.TILE_PAIR else PreferenceKeys.RATE_BAR_PAIR
        prefs[key] = repository.json.encodeToString(CurrencyPair.serializer(), pair)
    }
}

/** The preferences' edit, as the merged holder names it. */
object PreferenceEdits {
    suspend fun edit(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)
}

/** The settings' refresh requests go to the repository's refresh. */
val ExchangeRateRepositoryImpl.refreshScheduler: ExchangeRateRepositoryImpl get() = this

suspend fun ExchangeRateRepositoryImpl.requestRefresh(request: RefreshRequest) {
    refreshRates(request)
}
