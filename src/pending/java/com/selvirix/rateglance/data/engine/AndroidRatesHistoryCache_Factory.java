package com.selvirix.rateglance.data.engine;

import unnamed.AndroidRatesHistoryCache;
import unnamed.HistoryCache;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * The constructor takes the file cache first and the data store second. This matches the argument
 * order of newInstance.
 */
public final class AndroidRatesHistoryCache_Factory implements hn2 {
    private final hn2 dataStoreProvider;
    private final hn2 fileCacheProvider;

    public AndroidRatesHistoryCache_Factory(hn2 fileCacheProvider, hn2 dataStoreProvider) {
        this.fileCacheProvider = fileCacheProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static AndroidRatesHistoryCache_Factory create(hn2 fileCacheProvider, hn2 dataStoreProvider) {
        return new AndroidRatesHistoryCache_Factory(fileCacheProvider, dataStoreProvider);
    }

    public static AndroidRatesHistoryCache newInstance(HistoryCache historyCache, RateRepository rateRepository) {
        return new AndroidRatesHistoryCache(historyCache, rateRepository);
    }

    @Override
    public AndroidRatesHistoryCache get() {
        // The two casts are to different types, so a swapped holder fails with ClassCastException
        // on the first get().
        return newInstance((HistoryCache) this.fileCacheProvider.get(), (RateRepository) this.dataStoreProvider.get());
    }
}
