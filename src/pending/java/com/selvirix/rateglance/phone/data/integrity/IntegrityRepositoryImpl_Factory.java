package com.selvirix.rateglance.phone.data.integrity;

import android.content.Context;

import com.selvirix.rateglance.data.api.IntegrityApiService;

import unnamed.IntegrityCheckHelper;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * Builds an IntegrityCheckHelper, not a repository as the class name suggests, from a context, an
 * IntegrityApiService and a RateRepository.
 */
public final class IntegrityRepositoryImpl_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 apiServiceProvider;

  private final hn2 dataStoreProvider;

  public IntegrityRepositoryImpl_Factory(hn2 contextProvider,
      hn2 apiServiceProvider,
      hn2 dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public IntegrityCheckHelper get() {
    // Each call reads all three providers once, in argument order, and returns a new helper. A
    // provider that yields the wrong type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(),
        (IntegrityApiService) apiServiceProvider.get(), (RateRepository) dataStoreProvider.get());
  }

  public static IntegrityRepositoryImpl_Factory create(hn2 contextProvider,
      hn2 apiServiceProvider,
      hn2 dataStoreProvider) {
    return new IntegrityRepositoryImpl_Factory(contextProvider, apiServiceProvider, dataStoreProvider);
  }

  public static IntegrityCheckHelper newInstance(Context context, IntegrityApiService apiService,
      RateRepository dataStore) {
    return new IntegrityCheckHelper(context, apiService, dataStore);
  }
}
