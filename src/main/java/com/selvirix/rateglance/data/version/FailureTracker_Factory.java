/*
 * Creates FailureTracker objects backed by a RateDataStore taken from the single provider, with
 * newInstance as the direct constructor call.
 */
package com.selvirix.rateglance.data.version;

import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

public final class FailureTracker_Factory implements Provider {
    private final Provider dataStoreProvider;

    public FailureTracker_Factory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static FailureTracker_Factory create(Provider dataStoreProvider) {
        return new FailureTracker_Factory(dataStoreProvider);
    }

    public static FailureTracker newInstance(RateDataStore rateRepository) {
        return new FailureTracker(rateRepository);
    }

    @Override
    public FailureTracker get() {
        // Each call builds a new FailureTracker around whatever store the provider returns at that
        // moment.
        return newInstance((RateDataStore) this.dataStoreProvider.get());
    }
}
