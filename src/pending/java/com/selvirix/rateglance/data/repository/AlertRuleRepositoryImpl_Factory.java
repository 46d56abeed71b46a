package com.selvirix.rateglance.data.repository;

import unnamed.AlertRuleRepositoryImpl;
import unnamed.RateRepository;
import unnamed.SettingsRepository;
import unnamed.hn2;

/**
 * Produces AlertRuleRepositoryImpl from a RateRepository and a SettingsRepository, with a new
 * instance per call.
 */
public final class AlertRuleRepositoryImpl_Factory implements hn2 {
    private final hn2 dataStoreProvider;
    private final hn2 exchangeRateRepositoryProvider;

    public AlertRuleRepositoryImpl_Factory(hn2 dataStoreProvider, hn2 exchangeRateRepositoryProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    }

    public static AlertRuleRepositoryImpl_Factory create(hn2 dataStoreProvider, hn2 exchangeRateRepositoryProvider) {
        return new AlertRuleRepositoryImpl_Factory(dataStoreProvider, exchangeRateRepositoryProvider);
    }

    public static AlertRuleRepositoryImpl newInstance(RateRepository rateRepository, SettingsRepository settingsRepository) {
        return new AlertRuleRepositoryImpl(rateRepository, settingsRepository);
    }

    @Override
    public AlertRuleRepositoryImpl get() {
        // exchangeRateRepositoryProvider must yield a SettingsRepository, and dataStoreProvider a
        // RateRepository. Anything else throws ClassCastException here.
        return newInstance((RateRepository) this.dataStoreProvider.get(), (SettingsRepository) this.exchangeRateRepositoryProvider.get());
    }
}
