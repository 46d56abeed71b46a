/*
 * Builds an InAppReviewManager from a Context and a RateDataStore. create() only stores the two
 * providers. Each get() resolves both providers, casts the results and passes them to newInstance,
 * which calls the constructor, so each call yields a new manager.
 */
package com.selvirix.rateglance.phone.presentation.common;

import android.content.Context;

import javax.inject.Provider;
import com.selvirix.rateglance.data.local.RateDataStore;

public final class InAppReviewManager_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider dataStoreProvider;

  public InAppReviewManager_Factory(Provider contextProvider,
      Provider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public InAppReviewManager get() {
    // Both providers are raw, so a provider that returns another type fails on its cast with
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (RateDataStore) dataStoreProvider.get());
  }

  public static InAppReviewManager_Factory create(Provider contextProvider,
      Provider dataStoreProvider) {
    return new InAppReviewManager_Factory(contextProvider, dataStoreProvider);
  }

  public static InAppReviewManager newInstance(Context context, RateDataStore dataStore) {
    return new InAppReviewManager(context, dataStore);
  }
}
