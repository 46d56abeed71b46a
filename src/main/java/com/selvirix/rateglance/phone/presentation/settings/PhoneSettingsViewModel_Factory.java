/*
 * Builds PhoneSettingsViewModel from seven dependencies, each held in an untyped Provider. get
 * asks every provider for a value, casts it to the matching constructor parameter type and passes
 * all seven to newInstance in a fixed order. create mirrors the constructor for callers that want
 * a factory object. Because every field is a plain Provider with no compile-time typing, the
 * argument order in the constructor, in create and in get has to match the parameter order of
 * newInstance.
 */
package com.selvirix.rateglance.phone.presentation.settings;

import android.content.Context;

import java.util.Set;

import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.Notifier;
import com.selvirix.rateglance.data.local.RateDataStore;
import unnamed.VersionCheckSource;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class PhoneSettingsViewModel_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider repositoryProvider;

  private final Provider versionCheckRepoProvider;

  /**
   * Supplies the set of WakeListener entries passed on as postRefreshActions. get casts it to a
   * raw Set, so element types are not checked at that point.
   */
  private final Provider postRefreshActionsProvider;

  private final Provider dataStoreProvider;

  private final Provider alertRuleRepositoryProvider;

  private final Provider alertNotifierProvider;

  public PhoneSettingsViewModel_Factory(Provider contextProvider,
      Provider repositoryProvider,
      Provider versionCheckRepoProvider,
      Provider postRefreshActionsProvider,
      Provider dataStoreProvider,
      Provider alertRuleRepositoryProvider,
      Provider alertNotifierProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.versionCheckRepoProvider = versionCheckRepoProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.alertNotifierProvider = alertNotifierProvider;
  }

  @Override
  public PhoneSettingsViewModel get() {
    // Providers are read left to right, context first. A provider that returns an object of the
    // wrong type fails here with ClassCastException, before any view model is constructed.
    return newInstance((Context) contextProvider.get(), (EntitlementRepository) repositoryProvider.get(), (VersionCheckSource) versionCheckRepoProvider.get(), (Set) postRefreshActionsProvider.get(), (RateDataStore) dataStoreProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get(), (Notifier) alertNotifierProvider.get());
  }

  public static PhoneSettingsViewModel_Factory create(Provider contextProvider,
      Provider repositoryProvider,
      Provider versionCheckRepoProvider,
      Provider postRefreshActionsProvider,
      Provider dataStoreProvider,
      Provider alertRuleRepositoryProvider,
      Provider alertNotifierProvider) {
    return new PhoneSettingsViewModel_Factory(contextProvider, repositoryProvider, versionCheckRepoProvider, postRefreshActionsProvider, dataStoreProvider, alertRuleRepositoryProvider, alertNotifierProvider);
  }

  /**
   * Lets callers that already hold the seven values build the view model directly, bypassing the
   * providers.
   */
  public static PhoneSettingsViewModel newInstance(Context context,
      EntitlementRepository repository, VersionCheckSource versionCheckRepo,
      Set<WakeListener> postRefreshActions, RateDataStore dataStore,
      AlertRuleRepository alertRuleRepository, Notifier alertNotifier) {
    return new PhoneSettingsViewModel(context, repository, versionCheckRepo, postRefreshActions, dataStore, alertRuleRepository, alertNotifier);
  }
}
