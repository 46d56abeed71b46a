package com.selvirix.rateglance.phone.presentation.history;

import unnamed.HistoryRepository;
import unnamed.InstanceProvider;
import unnamed.RateRepository;
import unnamed.SavedStateHolder;
import unnamed.x61;

/**
 * Builds x61 from three providers. Every get() call creates a new x61 and queries each provider
 * again.
 */
public final class HistoryChartViewModel_Factory implements InstanceProvider {
  private final InstanceProvider repoProvider;

  private final InstanceProvider dataStoreProvider;

  private final InstanceProvider savedStateHandleProvider;

  public HistoryChartViewModel_Factory(InstanceProvider repoProvider,
      InstanceProvider dataStoreProvider,
      InstanceProvider savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public x61 get() {
    // Casts follow the constructor's provider order. A mismatched provider fails here with
    // ClassCastException, not when the factory is built.
    return newInstance((HistoryRepository) repoProvider.get(), (RateRepository) dataStoreProvider.get(), (SavedStateHolder) savedStateHandleProvider.get());
  }

  public static HistoryChartViewModel_Factory create(InstanceProvider repoProvider,
      InstanceProvider dataStoreProvider,
      InstanceProvider savedStateHandleProvider) {
    return new HistoryChartViewModel_Factory(repoProvider, dataStoreProvider, savedStateHandleProvider);
  }

  /**
   * Builds x61 directly from dependencies that are already resolved.
   */
  public static x61 newInstance(HistoryRepository repo, RateRepository dataStore,
      SavedStateHolder savedStateHandle) {
    return new x61(repo, dataStore, savedStateHandle);
  }
}
