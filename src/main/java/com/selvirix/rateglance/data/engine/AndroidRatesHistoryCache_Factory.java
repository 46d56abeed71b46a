/*
 * Supplies AndroidRatesHistoryCache objects built from a RateHistoryFileCache and a RateDataStore.
 * get reads both providers and passes the values through newInstance to the constructor, file
 * cache first.
 */
package com.selvirix.rateglance.data.engine;

import com.selvirix.rateglance.data.cache.RateHistoryFileCache;
import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

public final class AndroidRatesHistoryCache_Factory implements Provider {
    private final Provider dataStoreProvider;
    private final Provider fileCacheProvider;

    /**
     * The parameters run file cache, then data store, while the fields are declared the other way
     * round. Only the parameter order matters to callers of this constructor and of create.
     */
    public AndroidRatesHistoryCache_Factory(Provider fileCacheProvider, Provider dataStoreProvider) {
        this.fileCacheProvider = fileCacheProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AndroidRatesHistoryCache_Factory create(Provider fileCacheProvider, Provider dataStoreProvider) {
        return new AndroidRatesHistoryCache_Factory(fileCacheProvider, dataStoreProvider);
    }

    public static AndroidRatesHistoryCache newInstance(RateHistoryFileCache historyCache, RateDataStore rateRepository) {
        return new AndroidRatesHistoryCache(historyCache, rateRepository);
    }

    @Override
    public AndroidRatesHistoryCache get() {
        return newInstance((RateHistoryFileCache) this.fileCacheProvider.get(), (RateDataStore) this.dataStoreProvider.get());
    }
}
