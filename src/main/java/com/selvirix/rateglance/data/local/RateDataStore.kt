package com.selvirix.rateglance.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import unnamed.AlertOperationResult
import unnamed.LocaleMigrator
import unnamed.PreferenceKeys
import unnamed.PreferenceMappingFlow
import unnamed.PreferenceRateCollector
import unnamed.UpdateMode

/**
 * The app's Preferences DataStore: cached rates, the calculator's currencies, refresh state and
 * version-check state. Widgets and receivers build their own instances; all of them share one
 * DataStore per file.
 */
class RateDataStore(val context: Context, val json: Json) {

    val dataStore: DataStore<Preferences> = storeFor(context.applicationContext)

    /** Current preferences; an unreadable file reads as empty rather than failing the flow. */
    private val preferences: Flow<Preferences> = dataStore.data.catch { e ->
        if (e is IOException) emit(emptyPreferences()) else throw e
    }

    /** [preferences] as the first commit's collector of [kind] reads them (PreferenceRateCollector). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(kind: Int): Flow<T> =
        flow<Any?> { preferences.collect(PreferenceRateCollector(this, this@RateDataStore, kind)) } as Flow<T>

    /** [preferences] as the first commit's mapping collector reads them in [mode] (PreferenceMappingFlow). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> mapped(mode: Int): Flow<T> =
        flow<Any?> { preferences.collect(PreferenceMappingFlow(this, mode)) } as Flow<T>

    /** Cached rates by pair id (e.g. "USD_EUR"). */
    fun observeRates(): Flow<Map<String, CachedRateEntry>> = read(2)

    /**
     * Stores fresh rates over the cached ones. An entry whose rate changed keeps the old rate as
     * its previous rate, so the change indicator has something to compare against.
     */
    suspend fun saveRates(entries: Collection<CachedRateEntry>) {
        if (entries.isEmpty()) return
        dataStore.edit { prefs ->
            val cached = prefs[PreferenceKeys.CACHED_RATES]?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(RATES_SERIALIZER, it) } ?: emptyMap()
            val merged = cached.toMutableMap()
            for (entry in entries) {
                val old = cached[entry.pairId]
                merged[entry.pairId] = when {
                    old == null -> entry
                    old.rate != entry.rate -> entry.copy(previousRate = old.rate, previousRateAtMs = old.fetchedAtMs)
                    else -> entry.copy(previousRate = old.previousRate, previousRateAtMs = old.previousRateAtMs)
                }
            }
            prefs[PreferenceKeys.CACHED_RATES] = json.encodeToString(RATES_SERIALIZER, merged)
        }
    }

    /** The last fetched table of all rates per USD, or null before the first success. */
    suspend fun readCachedUsdTable(): CachedUsdTable? =
        preferences.first()[PreferenceKeys.CACHED_USD_TABLE]?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { json.decodeFromString(CachedUsdTable.serializer(), it) }.getOrNull() }

    /** Stores a fetched table and marks the refresh as successful. */
    suspend fun saveCachedUsdTable(table: CachedUsdTable) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.CACHED_USD_TABLE] = json.encodeToString(CachedUsdTable.serializer(), table)
            prefs[PreferenceKeys.FETCH_TIME_MS] = table.fetchedAtMs
            prefs.remove(PreferenceKeys.FETCH_ERROR)
        }
    }

    /** Epoch ms of the last refresh that reached a server, 0 before the first. */
    suspend fun readLastFetchTime(): Long = preferences.first()[PreferenceKeys.FETCH_TIME_MS] ?: 0L

    /** Records when the app was last started, and counts the start. */
    suspend fun saveLaunchTime(nowMs: Long) {
        dataStore.edit {
            it[PreferenceKeys.LAUNCH_TIME_MS] = nowMs
            it[PreferenceKeys.LAUNCH_COUNT] = (it[PreferenceKeys.LAUNCH_COUNT] ?: 0) + 1
        }
    }

    /** App starts so far, as the review check reads them. */
    suspend fun readWidgetCount(): Int = preferences.first()[PreferenceKeys.LAUNCH_COUNT] ?: 0

    /** Epoch ms of the last review request, 0 before the first. */
    suspend fun readLastNotified(): Long = preferences.first()[PreferenceKeys.REVIEW_PROMPTED_AT_MS] ?: 0L

    /** Epoch ms of the last refresh that reached a server, null before the first. */
    suspend fun readLastSync(): Long? = preferences.first()[PreferenceKeys.FETCH_TIME_MS]

    /** Same as [readLastFetchTime]; the workers' throttles read it under this name. */
    suspend fun lastRefreshMs(): Long = readLastFetchTime()

    /** Message of the last failed refresh, null once a refresh succeeds. */
    fun observeFetchError(): Flow<String?> = preferences.map { it[PreferenceKeys.FETCH_ERROR] }

    suspend fun saveFetchError(message: String) {
        dataStore.edit { it[PreferenceKeys.FETCH_ERROR] = message }
    }

    /** The calculator's currencies, in order; the popular codes until the user picks some. */
    fun observeCurrencies(): Flow<List<String>> = read(3)

    suspend fun saveCurrencies(codes: List<String>) {
        dataStore.edit { it[PreferenceKeys.POPULAR_CODES] = json.encodeToString(ListSerializer(String.serializer()), codes) }
    }

    /** Whether the last version check asked for an update prompt. */
    fun observeAdsEnabled(): Flow<Boolean> = preferences.map { it[PreferenceKeys.ADS_ENABLED] == true }

    suspend fun setAdsEnabled(enabled: Boolean) {
        dataStore.edit { it[PreferenceKeys.ADS_ENABLED] = enabled }
    }

    /** Moves values that older versions kept in this DataStore to where they live now. */
    suspend fun migrateLegacyDataStore() {
        LocaleMigrator(this).migrate()
    }

    /** The app's colour theme; none stored, or a name no theme has, reads as NAVY_GOLD. */
    fun observeTheme(): Flow<AppTheme> = mapped(20)

    /** Digit grouping of formatted numbers; none stored, or an unknown name, reads as AUTO. */
    fun observeThousandsSeparator(): Flow<ThousandsSeparator> = mapped(21)

    /** Decimal mark of formatted numbers; none stored, or an unknown name, reads as AUTO. */
    fun observeDecimalSeparator(): Flow<DecimalSeparator> = mapped(10)

    /** Stores both separators by constant name in one edit. */
    suspend fun applySeparators(thousands: ThousandsSeparator, decimal: DecimalSeparator) {
        dataStore.edit {
            it[PreferenceKeys.THOUSANDS_SEPARATOR] = thousands.name
            it[PreferenceKeys.DECIMAL_SEPARATOR] = decimal.name
        }
    }

    /** The pair the app converts by default, from and to; each side on its own falls back to USD and EUR. */
    fun conversionPair(): Flow<Pair<String, String>> = mapped(12)

    /** Stores the calculator's currencies and which of them is the base. */
    suspend fun saveCurrencySelection(currencies: List<String>, index: Int) {
        dataStore.edit {
            it[PreferenceKeys.POPULAR_CODES] = json.encodeToString(ListSerializer(String.serializer()), currencies)
            it[PreferenceKeys.CURRENCY_INDEX] = index
        }
    }

    /** The user's alert rules, in stored order. */
    fun observeAlertRules(): Flow<List<AlertRule>> = read(0)

    /** Stored alert rules from their JSON; an absent, empty or unreadable value gives none. */
    fun parseAlertRules(raw: String?): List<AlertRule> =
        raw?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { json.decodeFromString(ALERT_RULES_SERIALIZER, it) }.getOrNull() } ?: emptyList()

    /**
     * Edits the alert rules in one DataStore transaction. [transform] gets the stored rules and
     * returns a Pair of its outcome and the new list, or of its outcome and null to keep them.
     */
    suspend fun <T> runAndAwait(transform: (List<AlertRule>) -> Any?): AlertOperationResult<T> {
        val outcome = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        return try {
            // The first commit's CoroutineTaskLambda (kind 1) runs the edit.
            @Suppress("UNCHECKED_CAST")
            dataStore.edit(unnamed.CoroutineTaskLambda(this, transform, outcome, null, 1) as suspend (MutablePreferences) -> Unit)
            @Suppress("UNCHECKED_CAST")
            AlertOperationResult.Success(outcome.element as T)
        } catch (e: IOException) {
            AlertOperationResult.Failure(e)
        }
    }

    /** Whether the app has already asked for the notification permission. */
    fun observeNotificationPermissionRequested(): Flow<Boolean> =
        preferences.map { it[PreferenceKeys.NOTIFICATION_PERMISSION_REQUESTED] == true }

    suspend fun setNotificationPermissionRequested() {
        dataStore.edit { it[PreferenceKeys.NOTIFICATION_PERMISSION_REQUESTED] = true }
    }

    /** The number format's separators, each AUTO unless the user picked one. */
    fun separatorSettings(): Flow<Pair<ThousandsSeparator, DecimalSeparator>> = mapped(16)

    /** Whether the ongoing rate bar notification is on. */
    fun observeRateBarEnabled(): Flow<Boolean> = preferences.map { it[PreferenceKeys.RATE_BAR_ENABLED] == true }

    suspend fun setRateBarEnabled(enabled: Boolean) {
        dataStore.edit { it[PreferenceKeys.RATE_BAR_ENABLED] = enabled }
    }

    /** The pair the rate bar shows; USD/EUR until one is chosen. */
    fun observeRateBarPair(): Flow<CurrencyPair> = observeStoredPair(PreferenceKeys.RATE_BAR_PAIR)

    suspend fun saveRateBarPair(pair: CurrencyPair) = saveStoredPair(PreferenceKeys.RATE_BAR_PAIR, pair)

    /** The pair the quick-settings tile shows; USD/EUR until one is chosen. */
    fun observeTilePair(): Flow<CurrencyPair> = observeStoredPair(PreferenceKeys.TILE_PAIR)

    suspend fun saveTilePair(pair: CurrencyPair) = saveStoredPair(PreferenceKeys.TILE_PAIR, pair)

    private fun observeStoredPair(key: Preferences.Key<String>): Flow<CurrencyPair> = preferences.map { prefs ->
        prefs[key]?.let { runCatching { json.decodeFromString(CurrencyPair.serializer(), it) }.getOrNull() }
            ?: CurrencyPair("USD_EUR", "USD", "EUR")
    }

    private suspend fun saveStoredPair(key: Preferences.Key<String>, pair: CurrencyPair) {
        dataStore.edit { it[key] = json.encodeToString(CurrencyPair.serializer(), pair) }
    }

    /** The verified entitlement stored in [prefs]; free when none, or none readable, is stored. */
    fun readEntitlement(prefs: Preferences): BillingEntitlementState =
        prefs[PreferenceKeys.BILLING_ENTITLEMENT]?.let {
            runCatching { json.decodeFromString(BillingEntitlementState.serializer(), it) }.getOrNull()
        } ?: BillingEntitlementState.Free

    /** Premium access at [nowMs]: a verified premium plan, or a claimed trial not yet over. */
    private fun hasPremiumAccess(prefs: Preferences, nowMs: Long): Boolean =
        readEntitlement(prefs).isPremium || trialEndMs(prefs, nowMs) != null

    /** What [prefs] grant at [nowMs], trial included. */
    private fun accessSnapshot(prefs: Preferences, nowMs: Long): VerifiedBillingAccessSnapshot {
        val claimedEnd = prefs[PreferenceKeys.TRIAL_EXPIRY_MS]
        return VerifiedBillingAccessSnapshot(
            isPremium = hasPremiumAccess(prefs, nowMs),
            entitlement = readEntitlement(prefs),
            trialExpiryMs = trialEndMs(prefs, nowMs) ?: 0L,
            trialClaimable = claimedEnd == null && prefs[PreferenceKeys.TRIAL_CLAIMED] != true,
            claimedTrialEndsMs = claimedEnd,
        )
    }

    /** End of the running trial, or null when no claimed trial runs at [nowMs]. */
    private fun trialEndMs(prefs: Preferences, nowMs: Long): Long? =
        prefs[PreferenceKeys.TRIAL_EXPIRY_MS]?.takeIf { prefs[PreferenceKeys.TRIAL_CLAIMED] == true && nowMs < it }

    /** The entitlement snapshot on every change, and again when a running trial ends. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeEntitlement(): Flow<VerifiedBillingAccessSnapshot> = preferences.transformLatest { prefs ->
        var snapshot = accessSnapshot(prefs, System.currentTimeMillis())
        emit(snapshot)
        while (snapshot.trialExpiryMs > 0L) {
            delay(snapshot.trialExpiryMs - System.currentTimeMillis())
            snapshot = accessSnapshot(prefs, System.currentTimeMillis())
            emit(snapshot)
        }
    }.distinctUntilChanged()

    /** Whether [feature] is open: premium access (trial included) or its single-feature unlock. */
    fun observeFeatureAccess(feature: PremiumFeature): Flow<Boolean> =
        observeEntitlement().map { it.unlocks(feature) }.distinctUntilChanged()

    suspend fun readEntitlementState(): BillingEntitlementState = readEntitlement(preferences.first())

    /** Starts the 7-day trial now. Returns false, and stores nothing, when it was already claimed. */
    suspend fun claimTrial(): Boolean {
        val nowMs = System.currentTimeMillis()
        var claimed = false
        dataStore.edit { prefs ->
            if (prefs[PreferenceKeys.TRIAL_EXPIRY_MS] == null && prefs[PreferenceKeys.TRIAL_CLAIMED] != true) {
                prefs[PreferenceKeys.TRIAL_CLAIMED] = true
                prefs[PreferenceKeys.TRIAL_EXPIRY_MS] = nowMs + 7L * 24 * 60 * 60 * 1000
                claimed = true
            }
        }
        return claimed
    }

    /** The pairs the placed rate list widgets show, all widgets together; refreshes fetch them. */
    fun observeRateListWidgetPairs(): Flow<List<CurrencyPair>> = preferences.map { prefs ->
        prefs[PreferenceKeys.RATE_LIST_WIDGET_PAIRS]?.let {
            runCatching { json.decodeFromString(ListSerializer(CurrencyPair.serializer()), it) }.getOrNull()
        } ?: emptyList()
    }

    /** Replaces the rate list widgets' pairs with [pairs], those of every placed widget. */
    suspend fun syncAggregatePairs(pairs: List<CurrencyPair>) {
        dataStore.edit {
            it[PreferenceKeys.RATE_LIST_WIDGET_PAIRS] = json.encodeToString(ListSerializer(CurrencyPair.serializer()), pairs)
        }
    }

    /** The pairs the widgets asked for, fetched with every refresh; none until a widget adds one. */
    fun observeCurrencyPairs(): Flow<List<CurrencyPair>> = read(4)

    suspend fun saveCurrencyPairs(pairs: List<CurrencyPair>) {
        dataStore.edit { it[PreferenceKeys.CURRENCY_PAIRS] = json.encodeToString(ListSerializer(CurrencyPair.serializer()), pairs) }
    }

    /** Stores the app's colour theme by constant name. */
    suspend fun setTheme(theme: AppTheme) {
        dataStore.edit { it[PreferenceKeys.APP_THEME] = theme.name }
    }

    /** Stores the EUR pairs the placed calculator widgets show, so refreshes fetch them too. */
    suspend fun setCalcWidgetPairs(pairs: List<CurrencyPair>) {
        dataStore.edit { it[PreferenceKeys.CALC_WIDGET_PAIRS] = json.encodeToString(CALC_WIDGET_PAIRS_SERIALIZER, pairs) }
    }

    /** The calculator widgets' pairs; none until a widget stored them, or when unreadable. */
    suspend fun readCalcWidgetPairs(): List<CurrencyPair> =
        preferences.first()[PreferenceKeys.CALC_WIDGET_PAIRS]?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { json.decodeFromString(CALC_WIDGET_PAIRS_SERIALIZER, it) }.getOrNull() } ?: emptyList()

    /** The calculator's update mode; no setting here picks another than the default. */
    fun updateMode(): Flow<UpdateMode> = flowOf(UpdateMode.DEFAULT)

    /** Whether the calculator shows each rate's change; off until stored. */
    fun rateChangeEnabled(): Flow<Boolean> = preferences.map { it[PreferenceKeys.RATE_CHANGE_ENABLED] == true }

    /** Changes whenever a refresh stores a new rate table (its fetch time); 0 before the first. */
    fun observeRatesVersion(): Flow<Long> = preferences.map { it[PreferenceKeys.FETCH_TIME_MS] ?: 0L }

    private companion object {
        val RATES_SERIALIZER = MapSerializer(String.serializer(), CachedRateEntry.serializer())
        val ALERT_RULES_SERIALIZER = ListSerializer(AlertRule.serializer())
        val CALC_WIDGET_PAIRS_SERIALIZER = ListSerializer(CurrencyPair.serializer())

        /** DataStore allows one instance per file in a process. */
        val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

        fun storeFor(app: Context): DataStore<Preferences> {
            val file = app.preferencesDataStoreFile("rateglance")
            return stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
        }
    }
}
