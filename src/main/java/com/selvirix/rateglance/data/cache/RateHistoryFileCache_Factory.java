/*
 * Supplies RateHistoryFileCache instances. get reads a Context and a kotlinx Json instance from
 * its two providers and passes them, in that order, to the RateHistoryFileCache constructor
 * through newInstance.
 */
package com.selvirix.rateglance.data.cache;

import android.content.Context;

import kotlinx.serialization.json.Json;
import javax.inject.Provider;

public final class RateHistoryFileCache_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider jsonProvider;

    public RateHistoryFileCache_Factory(Provider contextProvider, Provider jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static RateHistoryFileCache_Factory create(Provider contextProvider, Provider jsonProvider) {
        return new RateHistoryFileCache_Factory(contextProvider, jsonProvider);
    }

    public static RateHistoryFileCache newInstance(Context context, Json jsonDecoder) {
        return new RateHistoryFileCache(context, jsonDecoder);
    }

    @Override
    public RateHistoryFileCache get() {
        // The providers are queried on every call, so each call yields a new cache object. Whether
        // the Context and the Json are shared depends on those providers.
        return newInstance((Context) this.contextProvider.get(), (Json) this.jsonProvider.get());
    }
}
