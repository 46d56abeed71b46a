/*
 * Writes two fields into a TrendWidgetConfigActivity: an EntitlementRepository and a
 * HistoryRepository. injectMembers draws one value from each stored provider and passes it to the
 * matching static method. Either static method can also be called alone with a value the caller
 * already has.
 */
package com.selvirix.rateglance.phone.widget;

import unnamed.EntitlementRepository;
import unnamed.HistoryRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrendWidgetConfigActivity_MembersInjector implements MembersInjector<TrendWidgetConfigActivity> {
  private final Provider<EntitlementRepository> repositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public TrendWidgetConfigActivity_MembersInjector(
      Provider<EntitlementRepository> repositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static MembersInjector<TrendWidgetConfigActivity> create(
      Provider<EntitlementRepository> repositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new TrendWidgetConfigActivity_MembersInjector(repositoryProvider, historyRepositoryProvider);
  }

  @Override
  public void injectMembers(TrendWidgetConfigActivity instance) {
    // The entitlement field is set before the history field. If the second provider throws, the
    // activity keeps the first value with history still unset.
    injectRepository(instance, repositoryProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
  }

  public static void injectRepository(TrendWidgetConfigActivity instance,
      EntitlementRepository repository) {
    // A plain field write, so the field must not be private; a repeated call overwrites it.
    instance.repository = repository;
  }

  public static void injectHistoryRepository(TrendWidgetConfigActivity instance,
      HistoryRepository historyRepository) {
    // Same rule as the entitlement field: package-visible access is needed, and a later value
    // replaces an earlier one.
    instance.historyRepository = historyRepository;
  }
}
