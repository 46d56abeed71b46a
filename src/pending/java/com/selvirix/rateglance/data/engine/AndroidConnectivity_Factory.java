package com.selvirix.rateglance.data.engine;

import android.content.Context;

import unnamed.ConnectivityProvider;
import unnamed.hn2;

/**
 * Builds a new ConnectivityProvider on every get(). Only a Context is needed.
 */
public final class AndroidConnectivity_Factory implements hn2 {
    private final hn2 contextProvider;

    public AndroidConnectivity_Factory(hn2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidConnectivity_Factory create(hn2 contextProvider) {
        return new AndroidConnectivity_Factory(contextProvider);
    }

    public static ConnectivityProvider newInstance(Context context) {
        return new ConnectivityProvider(context);
    }

    @Override
    public ConnectivityProvider get() {
        // A holder that does not yield a Context fails here with ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }
}
