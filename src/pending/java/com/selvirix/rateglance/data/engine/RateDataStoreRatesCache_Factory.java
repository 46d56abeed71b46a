package com.selvirix.rateglance.data.engine;

import unnamed.CurrencyPairCollector;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * get() yields a CurrencyPairCollector built from one RateRepository, and each call makes a new
 * one.
 */
public final class RateDataStoreRatesCache_Factory implements hn2 {
    private final hn2 dataStoreProvider;

    public RateDataStoreRatesCache_Factory(hn2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static RateDataStoreRatesCache_Factory create(hn2 dataStoreProvider) {
        return new RateDataStoreRatesCache_Factory(dataStoreProvider);
    }

    public static CurrencyPairCollector newInstance(RateRepository rateRepository) {
        return new CurrencyPairCollector(rateRepository);
    }

    @Override
    public CurrencyPairCollector get() {
        return newInstance((RateRepository) this.dataStoreProvider.get());
    }
}
