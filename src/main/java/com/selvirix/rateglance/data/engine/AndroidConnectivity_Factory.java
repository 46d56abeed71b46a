/*
 * Creates AndroidConnectivity objects from a Context provider. newInstance is the direct path for
 * callers that already hold a Context.
 */
package com.selvirix.rateglance.data.engine;

import android.content.Context;

import javax.inject.Provider;

public final class AndroidConnectivity_Factory implements Provider {
    private final Provider contextProvider;

    public AndroidConnectivity_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidConnectivity_Factory create(Provider contextProvider) {
        return new AndroidConnectivity_Factory(contextProvider);
    }

    public static AndroidConnectivity newInstance(Context context) {
        return new AndroidConnectivity(context);
    }

    @Override
    public AndroidConnectivity get() {
        // The Context is fetched from the provider on each call, and a new AndroidConnectivity is
        // built every time.
        return newInstance((Context) this.contextProvider.get());
    }
}
