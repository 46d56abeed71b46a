/*
 * Adapts RateDataStore to EntitlementRepository. Rate refreshes go to RatesEngine, and the other
 * members read from or write to the one store. The entitlement is kept as a single JSON string
 * under PreferenceKeys.BILLING_ENTITLEMENT.
 */
package com.selvirix.rateglance.data.repository

import androidx.datastore.preferences.core.edit
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.RefreshOutcome
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import unnamed.EntitlementRepository
import unnamed.PreferenceKeys
import unnamed.RatesEngine
import unnamed.RefreshRequest

class ExchangeRateRepositoryImpl(
    val dataStore: RateDataStore,
    val refresher: RatesEngine,
) : EntitlementRepository {
    /**
     * Returns the same store instance as dataStore.
     */
    override val settingsStore: RateDataStore get() = dataStore

    override suspend fun refreshRates(mode: RefreshRequest): RefreshOutcome = refresher.refresh(mode)

    override suspend fun read(): BillingEntitlementState = dataStore.readEntitlementState()

    /**
     * The whole state is replaced in one DataStore edit, so a reader sees either the previous
     * value or this one.
     */
    override suspend fun save(state: BillingEntitlementState) {
        dataStore.dataStore.edit {
            // Encodes with the store's own json and the generated serializer; reading it back
            // depends on using the same format.
            it[PreferenceKeys.BILLING_ENTITLEMENT] = dataStore.json.encodeToString(BillingEntitlementState.serializer(), state)
        }
    }

    override fun observeFeatureAccess(feature: PremiumFeature): Flow<Boolean> = dataStore.observeFeatureAccess(feature)

    /** Loads the store once, so the reads that follow at start find it in memory. */
    override suspend fun initialize() {
        dataStore.dataStore.data.first()
    }

    /**
     * This is a getter, so observeEntitlement is called again on each access.
     */
    override val premiumStore: Flow<VerifiedBillingAccessSnapshot> get() = dataStore.observeEntitlement()

    override suspend fun claimTrial(): Boolean = dataStore.claimTrial()

    /** The store it reads, under the name the settings view model reaches it by. */
    val rateRepository: RateDataStore get() = dataStore
}
