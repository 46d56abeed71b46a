/*
 * Supplies ExchangeRateRepositoryImpl objects. get reads a RateDataStore and a RatesEngine from
 * its two providers, and newInstance passes them to the constructor in that order.
 */
package com.selvirix.rateglance.data.repository;

import com.selvirix.rateglance.data.local.RateDataStore;
import unnamed.RatesEngine;
import javax.inject.Provider;

public final class ExchangeRateRepositoryImpl_Factory implements Provider {
    private final Provider dataStoreProvider;
    private final Provider engineProvider;

    public ExchangeRateRepositoryImpl_Factory(Provider dataStoreProvider, Provider engineProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.engineProvider = engineProvider;
    }

    public static ExchangeRateRepositoryImpl_Factory create(Provider dataStoreProvider, Provider engineProvider) {
        return new ExchangeRateRepositoryImpl_Factory(dataStoreProvider, engineProvider);
    }

    public static ExchangeRateRepositoryImpl newInstance(RateDataStore rateRepository, RatesEngine ratesEngine) {
        return new ExchangeRateRepositoryImpl(rateRepository, ratesEngine);
    }

    @Override
    public ExchangeRateRepositoryImpl get() {
        // Nothing is cached here, so two calls give two distinct repositories. The casts throw
        // ClassCastException if either provider yields another type.
        return newInstance((RateDataStore) this.dataStoreProvider.get(), (RatesEngine) this.engineProvider.get());
    }
}
