/*
 * Gathers the currency pairs referenced by several stored settings into one list without duplicate
 * ids, and writes pair lists back to the data store. collectCurrencyPairs takes the first value of
 * each source's flow, using direct repository observers or RepositoryFlow readers over the raw
 * preferences data, then joins them in a fixed order. savePairs passes a non-empty list to a
 * single data store edit.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.flow.first
import com.selvirix.rateglance.data.local.RateDataStore
class CurrencyPairCollector(val repository: RateDataStore) {

    /**
     * Each read suspends until its flow emits once, and the reads run one after another, not
     * concurrently.
     */
    suspend fun collectCurrencyPairs(): List<CurrencyPair> {
        val lastSync = repository.observeRateListWidgetPairs().first()
        // The cast expects a list; a value that is not a list throws ClassCastException.
        val syncState = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 27), 1), repository, 13
        ).first() as List<CurrencyPair>
        val lastFetch = repository.observeTilePair().first()
        val complications = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 6), 1), repository, 4
        ).first() as List<CurrencyPair>
        val calcHistory = repository.readCalcWidgetPairs()
        // This source may yield null, and then it adds nothing to the result.
        val lastAlert = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 12), 1), repository, 17
        ).first() as CurrencyPair?
        val usdTable = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 13), 1), repository, 18
        ).first() as List<CurrencyPair>
        val storedPairs = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 23), 1), repository, 10
        ).first() as List<CurrencyPair>
        // Makes a EUR pair for each observed currency except EUR itself, so currencies [EUR, USD]
        // give one pair, EUR_USD.
        val eurPairs = repository.observeCurrencies().first()
            .filter { it != "EUR" }
            .map { CurrencyPair("EUR_$it", "EUR", it) }
        val currencies = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 5), 1), repository, 3
        ).first() as List<CurrencyPair>
        val otherStoredPairs = RepositoryFlow(
            GuardedFlow(repository.dataStore.data, StoreReadLambda(3, null, 28), 1), repository, 14
        ).first() as List<CurrencyPair>
        // Only enabled alert rules add a pair, built from the rule's key and currencies.
        val alertPairs = repository.observeAlertRules().first()
            .filter { it.enabled }
            .map { CurrencyPair(it.pairKey, it.from, it.to) }
        // The rate bar pair is read only while the rate bar is enabled.
        val widgetPairs = if (repository.observeRateBarEnabled().first()) {
            listOf(repository.observeRateBarPair().first())
        } else {
            emptyList()
        }
        // The first pair seen for each id wins.
        return (lastSync + syncState + listOf(lastFetch) + complications + calcHistory +
            (if (lastAlert != null) listOf(lastAlert) else emptyList()) + usdTable + storedPairs +
            eurPairs + currencies + otherStoredPairs + alertPairs + widgetPairs).distinctBy { it.id }
    }

    suspend fun savePairs(pairs: List<CurrencyPair>) {
        // An empty list returns early, so no edit starts.
        if (pairs.isEmpty()) return
        repository.dataStore.edit(SavePairsLambda(pairs, repository, null))
    }
}
