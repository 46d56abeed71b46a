/*
 * Creates AlertEditViewModel objects from four providers: a SavedStateHandle, an
 * AlertRuleRepository, an EntitlementRepository and a NotificationGate. Each get call resolves all
 * four in that order and passes them straight to the view model constructor, so the constructor's
 * parameter order must match.
 */
package com.selvirix.rateglance.phone.presentation.alert;

import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.NotificationGate;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;

public final class AlertEditViewModel_Factory implements Provider {
  private final Provider savedStateHandleProvider;

  private final Provider alertRuleRepositoryProvider;

  /**
   * This provider supplies the EntitlementRepository argument. get casts its result to that type,
   * so a provider of any other type fails with ClassCastException.
   */
  private final Provider exchangeRateRepositoryProvider;

  private final Provider notificationGateProvider;

  public AlertEditViewModel_Factory(Provider savedStateHandleProvider,
      Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider notificationGateProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.notificationGateProvider = notificationGateProvider;
  }

  /**
   * No result is cached, so two calls give two distinct view models even when the providers return
   * shared dependencies.
   */
  @Override
  public AlertEditViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get(), (EntitlementRepository) exchangeRateRepositoryProvider.get(), (NotificationGate) notificationGateProvider.get());
  }

  public static AlertEditViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider notificationGateProvider) {
    return new AlertEditViewModel_Factory(savedStateHandleProvider, alertRuleRepositoryProvider, exchangeRateRepositoryProvider, notificationGateProvider);
  }

  /**
   * Static construction path that needs no providers; the view model receives the objects exactly
   * as passed.
   */
  public static AlertEditViewModel newInstance(SavedStateHandle savedStateHandle,
      AlertRuleRepository alertRuleRepository, EntitlementRepository exchangeRateRepository,
      NotificationGate notificationGate) {
    return new AlertEditViewModel(savedStateHandle, alertRuleRepository, exchangeRateRepository, notificationGate);
  }
}
