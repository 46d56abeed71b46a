package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.builtins.ListSerializer
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * The rate cache's reads of one stored value: [upstream] mapped by the [PreferenceRateCollector]
 * kind that reads it. This flow's own [kind] numbers differ from the collector's; the map below
 * joins them (each read of CurrencyPairCollector by the type it takes).
 */
class RepositoryFlow(
    private val upstream: Flow<Preferences>,
    private val repository: RateDataStore,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val collectorKind = when (kind) {
            3 -> 4
            4 -> 5
            10 -> 6
            13 -> 10
            14 -> 11
            17 -> 13
            else -> 14
        }
        upstream.collect(PreferenceRateCollector(collector, repository, collectorKind))
    }
}

/** [upstream] with [action] run on a failure of the read (a `catch` operator). */
class GuardedFlow(
    private val upstream: Flow<Preferences>,
    private val action: suspend FlowCollector<Preferences>.(Throwable) -> Unit,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<Preferences> {
    override suspend fun collect(collector: FlowCollector<Preferences>) {
        upstream.catch(action).collect(collector)
    }
}

/** The read guard of the rate cache: an unreadable file reads as empty preferences; other failures end the flow. */
class StoreReadLambda(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") case: Int,
) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (cause is IOException) collector.emit(emptyPreferences()) else throw cause
    }
}


/** Stores [pairs] as the rate cache's saved pairs, over the ones stored before. */
class SavePairsLambda(
    private val pairs: List<CurrencyPair>,
    private val repository: RateDataStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.SAVED_PAIRS] = repository.json.encodeToString(ListSerializer(CurrencyPair.serializer()), pairs)
    }
}
