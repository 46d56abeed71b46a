/*
 * Creates AlertListViewModel objects from three providers, an AlertRuleRepository, an
 * EntitlementRepository and a NotificationGate, with no saved state handle. The factory holds only
 * the providers; each get call resolves them and builds a new view model.
 */
package com.selvirix.rateglance.phone.presentation.alert;

import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.NotificationGate;
import javax.inject.Provider;

public final class AlertListViewModel_Factory implements Provider {
  private final Provider alertRuleRepositoryProvider;

  /**
   * Supplies the EntitlementRepository argument; get casts its result to that type.
   */
  private final Provider exchangeRateRepositoryProvider;

  private final Provider notificationGateProvider;

  public AlertListViewModel_Factory(Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider notificationGateProvider) {
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.notificationGateProvider = notificationGateProvider;
  }

  /**
   * Providers are resolved in argument order: alert rules, then entitlements, then the
   * notification gate. A null from any of them is forwarded unchecked.
   */
  @Override
  public AlertListViewModel get() {
    return newInstance((AlertRuleRepository) alertRuleRepositoryProvider.get(), (EntitlementRepository) exchangeRateRepositoryProvider.get(), (NotificationGate) notificationGateProvider.get());
  }

  public static AlertListViewModel_Factory create(
      Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider notificationGateProvider) {
    return new AlertListViewModel_Factory(alertRuleRepositoryProvider, exchangeRateRepositoryProvider, notificationGateProvider);
  }

  /**
   * Builds the view model from objects the caller already holds, skipping the providers.
   */
  public static AlertListViewModel newInstance(AlertRuleRepository alertRuleRepository,
      EntitlementRepository exchangeRateRepository, NotificationGate notificationGate) {
    return new AlertListViewModel(alertRuleRepository, exchangeRateRepository, notificationGate);
  }
}
