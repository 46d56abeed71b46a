/*
 * Builds an IntegrityCheckHelper from three dependencies, a Context, an IntegrityApiService and a
 * RateDataStore. Each is held behind a javax.inject Provider until get is called.
 */
package com.selvirix.rateglance.phone.data.integrity;

import android.content.Context;

import com.selvirix.rateglance.data.api.IntegrityApiService;

import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;
import unnamed.IntegrityCheckHelper;

public final class IntegrityRepositoryImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider apiServiceProvider;

  private final Provider dataStoreProvider;

  public IntegrityRepositoryImpl_Factory(Provider contextProvider,
      Provider apiServiceProvider,
      Provider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Each call asks all three providers again and casts their results. Arguments are read in the
   * order context, API service, data store, and a provider that returns another type fails here
   * with ClassCastException.
   */
  @Override
  public IntegrityCheckHelper get() {
    return newInstance((Context) contextProvider.get(),
        (IntegrityApiService) apiServiceProvider.get(), (RateDataStore) dataStoreProvider.get());
  }

  public static IntegrityRepositoryImpl_Factory create(Provider contextProvider,
      Provider apiServiceProvider,
      Provider dataStoreProvider) {
    return new IntegrityRepositoryImpl_Factory(contextProvider, apiServiceProvider, dataStoreProvider);
  }

  /**
   * Constructs the helper directly and skips the providers, for callers that already hold the
   * three objects.
   */
  public static IntegrityCheckHelper newInstance(Context context, IntegrityApiService apiService,
      RateDataStore dataStore) {
    return new IntegrityCheckHelper(context, apiService, dataStore);
  }
}
