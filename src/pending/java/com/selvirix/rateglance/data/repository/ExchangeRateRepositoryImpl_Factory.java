package com.selvirix.rateglance.data.repository;

import unnamed.RateRepository;
import unnamed.RatesEngine;
import unnamed.SettingsDataSource;
import unnamed.hn2;

/**
 * get() returns a SettingsDataSource built from a RateRepository and a RatesEngine, one new object
 * per call.
 */
public final class ExchangeRateRepositoryImpl_Factory implements hn2 {
    private final hn2 dataStoreProvider;
    private final hn2 engineProvider;

    public ExchangeRateRepositoryImpl_Factory(hn2 dataStoreProvider, hn2 engineProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.engineProvider = engineProvider;
    }

    public static ExchangeRateRepositoryImpl_Factory create(hn2 dataStoreProvider, hn2 engineProvider) {
        return new ExchangeRateRepositoryImpl_Factory(dataStoreProvider, engineProvider);
    }

    public static SettingsDataSource newInstance(RateRepository rateRepository, RatesEngine ratesEngine) {
        return new SettingsDataSource(rateRepository, ratesEngine);
    }

    @Override
    public SettingsDataSource get() {
        // The data store comes first and the engine second. This order must match the constructor
        // of SettingsDataSource.
        return newInstance((RateRepository) this.dataStoreProvider.get(), (RatesEngine) this.engineProvider.get());
    }
}
