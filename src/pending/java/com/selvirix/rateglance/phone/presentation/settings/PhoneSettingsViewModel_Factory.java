package com.selvirix.rateglance.phone.presentation.settings;

import android.content.Context;

import java.util.Set;

import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.Notifier;
import unnamed.RateRepository;
import unnamed.VersionCheckSource;
import unnamed.WakeListener;
import unnamed.hn2;
import unnamed.ng2;

public final class PhoneSettingsViewModel_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 repositoryProvider;

  private final hn2 versionCheckRepoProvider;

  private final hn2 postRefreshActionsProvider;

  private final hn2 dataStoreProvider;

  private final hn2 alertRuleRepositoryProvider;

  private final hn2 alertNotifierProvider;

  /**
   * Providers are stored without being resolved. Nothing is fetched until get(), so building this
   * factory never touches the dependencies.
   */
  public PhoneSettingsViewModel_Factory(hn2 contextProvider,
      hn2 repositoryProvider,
      hn2 versionCheckRepoProvider,
      hn2 postRefreshActionsProvider,
      hn2 dataStoreProvider,
      hn2 alertRuleRepositoryProvider,
      hn2 alertNotifierProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.versionCheckRepoProvider = versionCheckRepoProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.alertNotifierProvider = alertNotifierProvider;
  }

  @Override
  public ng2 get() {
    // Each provider is resolved once per get(), in parameter order. The Set cast is unchecked:
    // elements that are not WakeListener pass here unnoticed. dataStoreProvider must yield a
    // RateRepository, not a separate store type.
    return newInstance((Context) contextProvider.get(), (EntitlementRepository) repositoryProvider.get(), (VersionCheckSource) versionCheckRepoProvider.get(), (Set) postRefreshActionsProvider.get(), (RateRepository) dataStoreProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get(), (Notifier) alertNotifierProvider.get());
  }

  public static PhoneSettingsViewModel_Factory create(hn2 contextProvider,
      hn2 repositoryProvider,
      hn2 versionCheckRepoProvider,
      hn2 postRefreshActionsProvider,
      hn2 dataStoreProvider,
      hn2 alertRuleRepositoryProvider,
      hn2 alertNotifierProvider) {
    // Arguments are positional and all typed hn2, so swapping two providers still compiles and
    // fails only at the casts in get().
    return new PhoneSettingsViewModel_Factory(contextProvider, repositoryProvider, versionCheckRepoProvider, postRefreshActionsProvider, dataStoreProvider, alertRuleRepositoryProvider, alertNotifierProvider);
  }

  public static ng2 newInstance(Context context,
      EntitlementRepository repository, VersionCheckSource versionCheckRepo,
      Set<WakeListener> postRefreshActions, RateRepository dataStore,
      AlertRuleRepository alertRuleRepository, Notifier alertNotifier) {
    return new ng2(context, repository, versionCheckRepo, postRefreshActions, dataStore, alertRuleRepository, alertNotifier);
  }
}
