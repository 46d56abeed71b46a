package com.selvirix.rateglance.data.engine;

import com.selvirix.rateglance.data.api.ExchangeRateApiService;
import com.selvirix.rateglance.data.api.FrankfurterApiService;

import unnamed.RateDatabase;
import unnamed.hn2;

/**
 * The fields are declared in a different order from the constructor's parameters. The constructor
 * order (primary, backup, frankfurter) is the one that counts.
 */
public final class AndroidRatesApi_Factory implements hn2 {
    private final hn2 backupProvider;
    private final hn2 frankfurterProvider;
    private final hn2 primaryProvider;

    public AndroidRatesApi_Factory(hn2 primaryProvider, hn2 backupProvider, hn2 frankfurterProvider) {
        this.primaryProvider = primaryProvider;
        this.backupProvider = backupProvider;
        this.frankfurterProvider = frankfurterProvider;
    }

    public static AndroidRatesApi_Factory create(hn2 primaryProvider, hn2 backupProvider, hn2 frankfurterProvider) {
        return new AndroidRatesApi_Factory(primaryProvider, backupProvider, frankfurterProvider);
    }

    public static RateDatabase newInstance(ExchangeRateApiService primaryService, ExchangeRateApiService backupService, FrankfurterApiService frankfurterApiService) {
        return new RateDatabase(primaryService, backupService, frankfurterApiService);
    }

    @Override
    public RateDatabase get() {
        // Primary and backup share a type, so a swap compiles and runs. Only the argument position
        // decides which service RateDatabase gets first.
        return newInstance((ExchangeRateApiService) this.primaryProvider.get(), (ExchangeRateApiService) this.backupProvider.get(), (FrankfurterApiService) this.frankfurterProvider.get());
    }
}
