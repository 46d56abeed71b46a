/*
 * Creates RateDataStore objects from a Context and a kotlinx Json instance. get takes each from
 * its provider and passes both to the constructor through newInstance.
 */
package com.selvirix.rateglance.data.local;

import android.content.Context;

import kotlinx.serialization.json.Json;
import javax.inject.Provider;

public final class RateDataStore_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider jsonProvider;

    public RateDataStore_Factory(Provider contextProvider, Provider jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static RateDataStore_Factory create(Provider contextProvider, Provider jsonProvider) {
        return new RateDataStore_Factory(contextProvider, jsonProvider);
    }

    public static RateDataStore newInstance(Context context, Json jsonDecoder) {
        return new RateDataStore(context, jsonDecoder);
    }

    @Override
    public RateDataStore get() {
        // Each call constructs another RateDataStore, so sharing one store across its consumers
        // has to be arranged outside this class.
        return newInstance((Context) this.contextProvider.get(), (Json) this.jsonProvider.get());
    }
}
