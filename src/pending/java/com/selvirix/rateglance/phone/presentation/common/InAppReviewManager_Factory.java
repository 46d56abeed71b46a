package com.selvirix.rateglance.phone.presentation.common;

import android.content.Context;

import unnamed.InAppReviewManager;
import unnamed.InstanceProvider;
import unnamed.RateRepository;

/**
 * Every get() call builds a new InAppReviewManager. Each call queries the context and the
 * RateRepository providers again.
 */
public final class InAppReviewManager_Factory implements InstanceProvider {
  private final InstanceProvider contextProvider;

  private final InstanceProvider dataStoreProvider;

  public InAppReviewManager_Factory(InstanceProvider contextProvider,
      InstanceProvider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public InAppReviewManager get() {
    // A provider that returns another type fails here with ClassCastException, not when the
    // factory is built.
    return newInstance((Context) contextProvider.get(), (RateRepository) dataStoreProvider.get());
  }

  public static InAppReviewManager_Factory create(InstanceProvider contextProvider,
      InstanceProvider dataStoreProvider) {
    return new InAppReviewManager_Factory(contextProvider, dataStoreProvider);
  }

  /**
   * Builds the manager directly from dependencies that are already resolved.
   */
  public static InAppReviewManager newInstance(Context context, RateRepository dataStore) {
    return new InAppReviewManager(context, dataStore);
  }
}
