/*
 * Assembles AndroidRatesApi from three services. get fetches a primary and a backup
 * ExchangeRateApiService plus a FrankfurterApiService, and newInstance passes them to the
 * constructor in that order.
 */
package com.selvirix.rateglance.data.engine;

import com.selvirix.rateglance.data.api.ExchangeRateApiService;
import com.selvirix.rateglance.data.api.FrankfurterApiService;

import javax.inject.Provider;

public final class AndroidRatesApi_Factory implements Provider {
    private final Provider backupProvider;
    private final Provider frankfurterProvider;
    private final Provider primaryProvider;

    /**
     * Primary and backup share the type ExchangeRateApiService. Passing them in swapped order
     * therefore compiles and runs, but each service lands in the other's constructor slot.
     */
    public AndroidRatesApi_Factory(Provider primaryProvider, Provider backupProvider, Provider frankfurterProvider) {
        this.primaryProvider = primaryProvider;
        this.backupProvider = backupProvider;
        this.frankfurterProvider = frankfurterProvider;
    }

    public static AndroidRatesApi_Factory create(Provider primaryProvider, Provider backupProvider, Provider frankfurterProvider) {
        return new AndroidRatesApi_Factory(primaryProvider, backupProvider, frankfurterProvider);
    }

    public static AndroidRatesApi newInstance(ExchangeRateApiService primaryService, ExchangeRateApiService backupService, FrankfurterApiService frankfurterApiService) {
        return new AndroidRatesApi(primaryService, backupService, frankfurterApiService);
    }

    @Override
    public AndroidRatesApi get() {
        // The casts throw ClassCastException if a provider yields any other type.
        return newInstance((ExchangeRateApiService) this.primaryProvider.get(), (ExchangeRateApiService) this.backupProvider.get(), (FrankfurterApiService) this.frankfurterProvider.get());
    }
}
