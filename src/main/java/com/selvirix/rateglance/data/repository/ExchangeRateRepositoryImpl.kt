package com.selvirix.rateglance.data.repository

import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.RefreshOutcome
import unnamed.EntitlementRepository
import unnamed.RatesEngine
import unnamed.RefreshRequest

class ExchangeRateRepositoryImpl(
    private val dataStore: RateDataStore,
    private val engine: RatesEngine,
) : EntitlementRepository {
    override val settingsStore: RateDataStore get() = dataStore

    override suspend fun refreshRates(mode: RefreshRequest): RefreshOutcome = engine.refresh(mode)
}
