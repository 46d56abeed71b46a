package com.selvirix.rateglance.data.version;

import android.content.Context;

import com.selvirix.rateglance.data.api.VersionApiService;

import unnamed.JsonDecoder;
import unnamed.RateRepository;
import unnamed.VersionChecker;
import unnamed.VersionFetcher;
import unnamed.hn2;

/**
 * The field order differs from the constructor's. create() and the constructor share one
 * six-argument order, with context first and json last.
 */
public final class VersionCheckRepositoryImpl_Factory implements hn2 {
    private final hn2 backupProvider;
    private final hn2 contextProvider;
    private final hn2 dataStoreProvider;
    private final hn2 failureTrackerProvider;
    private final hn2 jsonProvider;
    private final hn2 primaryProvider;

    public VersionCheckRepositoryImpl_Factory(hn2 contextProvider, hn2 primaryProvider, hn2 backupProvider, hn2 dataStoreProvider, hn2 failureTrackerProvider, hn2 jsonProvider) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.backupProvider = backupProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.failureTrackerProvider = failureTrackerProvider;
        this.jsonProvider = jsonProvider;
    }

    public static VersionCheckRepositoryImpl_Factory create(hn2 contextProvider, hn2 primaryProvider, hn2 backupProvider, hn2 dataStoreProvider, hn2 failureTrackerProvider, hn2 jsonProvider) {
        return new VersionCheckRepositoryImpl_Factory(contextProvider, primaryProvider, backupProvider, dataStoreProvider, failureTrackerProvider, jsonProvider);
    }

    /**
     * primaryService and backupService share a type, so a swap compiles and runs. Only the
     * position tells VersionChecker which one is primary.
     */
    public static VersionChecker newInstance(Context context, VersionApiService primaryService, VersionApiService backupService, RateRepository rateRepository, VersionFetcher versionFetcher, JsonDecoder jsonDecoder) {
        return new VersionChecker(context, primaryService, backupService, rateRepository, versionFetcher, jsonDecoder);
    }

    @Override
    public VersionChecker get() {
        // failureTrackerProvider must yield a VersionFetcher. Every holder's get() runs on each
        // call, and a new VersionChecker is returned each time.
        return newInstance((Context) this.contextProvider.get(), (VersionApiService) this.primaryProvider.get(), (VersionApiService) this.backupProvider.get(), (RateRepository) this.dataStoreProvider.get(), (VersionFetcher) this.failureTrackerProvider.get(), (JsonDecoder) this.jsonProvider.get());
    }
}
