package com.selvirix.rateglance.data.local;

import android.content.Context;

import unnamed.JsonDecoder;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * Yields a RateRepository and constructs another on every get(). Any sharing of one repository
 * must be arranged by whoever holds this factory.
 */
public final class RateDataStore_Factory implements hn2 {
    private final hn2 contextProvider;
    private final hn2 jsonProvider;

    public RateDataStore_Factory(hn2 contextProvider, hn2 jsonProvider) {
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static RateDataStore_Factory create(hn2 contextProvider, hn2 jsonProvider) {
        return new RateDataStore_Factory(contextProvider, jsonProvider);
    }

    public static RateRepository newInstance(Context context, JsonDecoder jsonDecoder) {
        return new RateRepository(context, jsonDecoder);
    }

    @Override
    public RateRepository get() {
        return newInstance((Context) this.contextProvider.get(), (JsonDecoder) this.jsonProvider.get());
    }
}
