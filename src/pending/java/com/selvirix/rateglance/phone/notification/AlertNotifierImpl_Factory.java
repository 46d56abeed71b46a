package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import unnamed.AlertNotifier;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * Builds an AlertNotifier from a context and the RateRepository held by rateDataStoreProvider.
 */
public final class AlertNotifierImpl_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 rateDataStoreProvider;

  public AlertNotifierImpl_Factory(hn2 contextProvider,
      hn2 rateDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  @Override
  public AlertNotifier get() {
    // There is no caching: every call asks both providers again and returns a new notifier.
    return newInstance((Context) contextProvider.get(),
        (RateRepository) rateDataStoreProvider.get());
  }

  public static AlertNotifierImpl_Factory create(hn2 contextProvider,
      hn2 rateDataStoreProvider) {
    return new AlertNotifierImpl_Factory(contextProvider, rateDataStoreProvider);
  }

  public static AlertNotifier newInstance(Context context, RateRepository rateDataStore) {
    return new AlertNotifier(context, rateDataStore);
  }
}
