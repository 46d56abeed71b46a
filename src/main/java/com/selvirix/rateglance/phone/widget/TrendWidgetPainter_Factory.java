/*
 * Builds TrendWidgetPainter objects from five dependencies: a Context, a HistoryRepository, an
 * EntitlementRepository, a RateDataStore and a RateHistoryFileCache. get() pulls one value from
 * each stored provider and passes them, in constructor order, to the static newInstance. Each
 * get() makes a new painter, so any sharing has to come from the caller. newInstance lets a caller
 * that already holds all five values build a painter directly.
 */
package com.selvirix.rateglance.phone.widget;

import android.content.Context;

import unnamed.EntitlementRepository;
import com.selvirix.rateglance.data.cache.RateHistoryFileCache;
import unnamed.HistoryRepository;
import javax.inject.Provider;
import com.selvirix.rateglance.data.local.RateDataStore;

public final class TrendWidgetPainter_Factory implements Provider<TrendWidgetPainter> {
  private final Provider<Context> appContextProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Supplies the EntitlementRepository that the painter's constructor takes as its third argument.
   */
  private final Provider<EntitlementRepository> exchangeRepositoryProvider;

  private final Provider<RateDataStore> rateDataStoreProvider;

  private final Provider<RateHistoryFileCache> historyCacheProvider;

  public TrendWidgetPainter_Factory(Provider<Context> appContextProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<EntitlementRepository> exchangeRepositoryProvider,
      Provider<RateDataStore> rateDataStoreProvider,
      Provider<RateHistoryFileCache> historyCacheProvider) {
    this.appContextProvider = appContextProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.exchangeRepositoryProvider = exchangeRepositoryProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
    this.historyCacheProvider = historyCacheProvider;
  }

  @Override
  public TrendWidgetPainter get() {
    // The providers are asked left to right, once each per call. The painter is built only after
    // all five have returned.
    return newInstance(appContextProvider.get(), historyRepositoryProvider.get(), exchangeRepositoryProvider.get(), rateDataStoreProvider.get(), historyCacheProvider.get());
  }

  public static TrendWidgetPainter_Factory create(Provider<Context> appContextProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<EntitlementRepository> exchangeRepositoryProvider,
      Provider<RateDataStore> rateDataStoreProvider,
      Provider<RateHistoryFileCache> historyCacheProvider) {
    // Stores the providers without calling them; no dependency is resolved until get() runs.
    return new TrendWidgetPainter_Factory(appContextProvider, historyRepositoryProvider, exchangeRepositoryProvider, rateDataStoreProvider, historyCacheProvider);
  }

  public static TrendWidgetPainter newInstance(Context appContext,
      HistoryRepository historyRepository, EntitlementRepository exchangeRepository,
      RateDataStore rateDataStore, RateHistoryFileCache historyCache) {
    // Arguments follow the painter constructor's order; because all five types differ, a swapped
    // pair fails to compile.
    return new TrendWidgetPainter(appContext, historyRepository, exchangeRepository, rateDataStore, historyCache);
  }
}
