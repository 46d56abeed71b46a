/*
 * Builds AndroidRatesHistoryApi from a primary and a backup RateHistoryApiService. On every get
 * call each is drawn from its own provider and passed to the constructor through newInstance.
 */
package com.selvirix.rateglance.data.engine;

import com.selvirix.rateglance.data.api.RateHistoryApiService;

import javax.inject.Provider;

public final class AndroidRatesHistoryApi_Factory implements Provider {
    private final Provider backupProvider;
    private final Provider primaryProvider;

    /**
     * Both arguments are raw Providers, and both casts in get target RateHistoryApiService.
     * Nothing catches a swap of primary and backup, so keep the argument order matched across the
     * constructor, create and newInstance.
     */
    public AndroidRatesHistoryApi_Factory(Provider primaryProvider, Provider backupProvider) {
        this.primaryProvider = primaryProvider;
        this.backupProvider = backupProvider;
    }

    public static AndroidRatesHistoryApi_Factory create(Provider primaryProvider, Provider backupProvider) {
        return new AndroidRatesHistoryApi_Factory(primaryProvider, backupProvider);
    }

    public static AndroidRatesHistoryApi newInstance(RateHistoryApiService primaryService, RateHistoryApiService backupService) {
        return new AndroidRatesHistoryApi(primaryService, backupService);
    }

    @Override
    public AndroidRatesHistoryApi get() {
        return newInstance((RateHistoryApiService) this.primaryProvider.get(), (RateHistoryApiService) this.backupProvider.get());
    }
}
