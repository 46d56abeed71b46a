/*
 * Builds VersionCheckRepositoryImpl from six dependencies. get reads a Context, a primary and a
 * backup VersionApiService, a RateDataStore, a FailureTracker and a kotlinx Json instance from
 * their providers, and passes them through newInstance in that order. The constructor, create and
 * newInstance all take the six arguments in that same order.
 */
package com.selvirix.rateglance.data.version;

import android.content.Context;

import com.selvirix.rateglance.data.api.VersionApiService;

import kotlinx.serialization.json.Json;
import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

public final class VersionCheckRepositoryImpl_Factory implements Provider {
    private final Provider backupProvider;
    private final Provider contextProvider;
    private final Provider dataStoreProvider;
    private final Provider failureTrackerProvider;
    private final Provider jsonProvider;
    private final Provider primaryProvider;

    /**
     * Primary and backup are both cast to VersionApiService, so swapping them passes every type
     * check. Only their position decides which service is which.
     */
    public VersionCheckRepositoryImpl_Factory(Provider contextProvider, Provider primaryProvider, Provider backupProvider, Provider dataStoreProvider, Provider failureTrackerProvider, Provider jsonProvider) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.backupProvider = backupProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.failureTrackerProvider = failureTrackerProvider;
        this.jsonProvider = jsonProvider;
    }

    public static VersionCheckRepositoryImpl_Factory create(Provider contextProvider, Provider primaryProvider, Provider backupProvider, Provider dataStoreProvider, Provider failureTrackerProvider, Provider jsonProvider) {
        return new VersionCheckRepositoryImpl_Factory(contextProvider, primaryProvider, backupProvider, dataStoreProvider, failureTrackerProvider, jsonProvider);
    }

    public static VersionCheckRepositoryImpl newInstance(Context context, VersionApiService primaryService, VersionApiService backupService, RateDataStore rateRepository, FailureTracker versionFetcher, Json jsonDecoder) {
        return new VersionCheckRepositoryImpl(context, primaryService, backupService, rateRepository, versionFetcher, jsonDecoder);
    }

    @Override
    public VersionCheckRepositoryImpl get() {
        // The providers are read left to right on each call, and a new repository is returned
        // every time.
        return newInstance((Context) this.contextProvider.get(), (VersionApiService) this.primaryProvider.get(), (VersionApiService) this.backupProvider.get(), (RateDataStore) this.dataStoreProvider.get(), (FailureTracker) this.failureTrackerProvider.get(), (Json) this.jsonProvider.get());
    }
}
