package com.selvirix.rateglance.data.version;

import unnamed.RateRepository;
import unnamed.VersionFetcher;
import unnamed.hn2;

/**
 * Yields a VersionFetcher that wraps one RateRepository, constructed anew on every get().
 */
public final class FailureTracker_Factory implements hn2 {
    private final hn2 dataStoreProvider;

    public FailureTracker_Factory(hn2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static FailureTracker_Factory create(hn2 dataStoreProvider) {
        return new FailureTracker_Factory(dataStoreProvider);
    }

    public static VersionFetcher newInstance(RateRepository rateRepository) {
        return new VersionFetcher(rateRepository);
    }

    @Override
    public VersionFetcher get() {
        return newInstance((RateRepository) this.dataStoreProvider.get());
    }
}
