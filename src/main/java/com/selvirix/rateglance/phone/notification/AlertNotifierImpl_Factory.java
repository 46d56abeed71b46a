/*
 * Supplies AlertNotifierImpl objects wired with a Context and a RateDataStore, both fetched from
 * providers when get runs rather than when this factory is built.
 */
package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

public final class AlertNotifierImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider rateDataStoreProvider;

  public AlertNotifierImpl_Factory(Provider contextProvider,
      Provider rateDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  @Override
  public AlertNotifierImpl get() {
    return newInstance((Context) contextProvider.get(),
        (RateDataStore) rateDataStoreProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It stores the providers without calling
   * them, so nothing is resolved until get.
   */
  public static AlertNotifierImpl_Factory create(Provider contextProvider,
      Provider rateDataStoreProvider) {
    return new AlertNotifierImpl_Factory(contextProvider, rateDataStoreProvider);
  }

  public static AlertNotifierImpl newInstance(Context context, RateDataStore rateDataStore) {
    return new AlertNotifierImpl(context, rateDataStore);
  }
}
