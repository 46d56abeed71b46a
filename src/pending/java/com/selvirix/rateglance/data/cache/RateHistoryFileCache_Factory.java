package com.selvirix.rateglance.data.cache;

import android.content.Context;

import unnamed.HistoryCache;
import unnamed.JsonDecoder;
import unnamed.hn2;

/**
 * Produces a HistoryCache and constructs a fresh one on every get() call.
 */
public final class RateHistoryFileCache_Factory implements hn2 {
    private final hn2 contextProvider;
    private final hn2 jsonProvider;

    public RateHistoryFileCache_Factory(hn2 contextProvider, hn2 jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static RateHistoryFileCache_Factory create(hn2 contextProvider, hn2 jsonProvider) {
        return new RateHistoryFileCache_Factory(contextProvider, jsonProvider);
    }

    public static HistoryCache newInstance(Context context, JsonDecoder jsonDecoder) {
        return new HistoryCache(context, jsonDecoder);
    }

    @Override
    public HistoryCache get() {
        // A holder that returns the wrong type throws ClassCastException on the first get(), not
        // in create().
        return newInstance((Context) this.contextProvider.get(), (JsonDecoder) this.jsonProvider.get());
    }
}
