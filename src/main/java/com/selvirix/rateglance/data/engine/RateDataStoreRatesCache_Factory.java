/*
 * Produces CurrencyPairCollector objects from a single RateDataStore provider. get fetches the
 * store, and newInstance passes it to the CurrencyPairCollector constructor.
 */
package com.selvirix.rateglance.data.engine;

import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;
import unnamed.CurrencyPairCollector;

public final class RateDataStoreRatesCache_Factory implements Provider {
    private final Provider dataStoreProvider;

    public RateDataStoreRatesCache_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static RateDataStoreRatesCache_Factory create(Provider dataStoreProvider) {
        return new RateDataStoreRatesCache_Factory(dataStoreProvider);
    }

    public static CurrencyPairCollector newInstance(RateDataStore rateRepository) {
        return new CurrencyPairCollector(rateRepository);
    }

    @Override
    public CurrencyPairCollector get() {
        // A new CurrencyPairCollector is built on each call. A provider value that is not a
        // RateDataStore fails the cast with ClassCastException.
        return newInstance((RateDataStore) this.dataStoreProvider.get());
    }
}
