/*
 * Builds AlertRuleRepositoryImpl from a RateDataStore and an EntitlementRepository. get pulls each
 * from a provider and hands them to the constructor through newInstance.
 */
package com.selvirix.rateglance.data.repository;

import com.selvirix.rateglance.data.local.RateDataStore;
import unnamed.EntitlementRepository;
import javax.inject.Provider;

public final class AlertRuleRepositoryImpl_Factory implements Provider {
    private final Provider dataStoreProvider;
    /**
     * Whatever is bound here must be an EntitlementRepository. get casts its value to that type,
     * and any other type raises ClassCastException.
     */
    private final Provider exchangeRateRepositoryProvider;

    public AlertRuleRepositoryImpl_Factory(Provider dataStoreProvider, Provider exchangeRateRepositoryProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    }

    public static AlertRuleRepositoryImpl_Factory create(Provider dataStoreProvider, Provider exchangeRateRepositoryProvider) {
        return new AlertRuleRepositoryImpl_Factory(dataStoreProvider, exchangeRateRepositoryProvider);
    }

    public static AlertRuleRepositoryImpl newInstance(RateDataStore rateRepository, EntitlementRepository settingsRepository) {
        return new AlertRuleRepositoryImpl(rateRepository, settingsRepository);
    }

    @Override
    public AlertRuleRepositoryImpl get() {
        // Provider values are read in constructor order, data store first, and a new repository is
        // created on every call.
        return newInstance((RateDataStore) this.dataStoreProvider.get(), (EntitlementRepository) this.exchangeRateRepositoryProvider.get());
    }
}
