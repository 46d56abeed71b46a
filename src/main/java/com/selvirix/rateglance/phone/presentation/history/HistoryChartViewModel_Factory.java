/*
 * Builds a HistoryChartViewModel from a HistoryRepository, a RateDataStore and a SavedStateHandle.
 * create() only keeps the three providers. Each get() asks all three again, casts the results and
 * passes them to newInstance, which calls the constructor, so each call returns a new view model
 * bound to whatever handle the provider returns.
 */
package com.selvirix.rateglance.phone.presentation.history;

import unnamed.HistoryRepository;
import javax.inject.Provider;
import com.selvirix.rateglance.data.local.RateDataStore;
import androidx.lifecycle.SavedStateHandle;

public final class HistoryChartViewModel_Factory implements Provider {
  private final Provider repoProvider;

  private final Provider dataStoreProvider;

  private final Provider savedStateHandleProvider;

  public HistoryChartViewModel_Factory(Provider repoProvider,
      Provider dataStoreProvider,
      Provider savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HistoryChartViewModel get() {
    // The providers are raw, so a provider that yields another type throws ClassCastException at
    // its cast.
    return newInstance((HistoryRepository) repoProvider.get(), (RateDataStore) dataStoreProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static HistoryChartViewModel_Factory create(Provider repoProvider,
      Provider dataStoreProvider,
      Provider savedStateHandleProvider) {
    return new HistoryChartViewModel_Factory(repoProvider, dataStoreProvider, savedStateHandleProvider);
  }

  public static HistoryChartViewModel newInstance(HistoryRepository repo, RateDataStore dataStore,
      SavedStateHandle savedStateHandle) {
    return new HistoryChartViewModel(repo, dataStore, savedStateHandle);
  }
}
