package com.selvirix.rateglance.phone.presentation.alert;

import unnamed.AlertListViewModel;
import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.NotificationGate;
import unnamed.hn2;

/**
 * Builds an AlertListViewModel from an AlertRuleRepository, an EntitlementRepository and a
 * NotificationGate. Unlike the edit view model, it takes no z13.
 */
public final class AlertListViewModel_Factory implements hn2 {
  private final hn2 alertRuleRepositoryProvider;

  private final hn2 exchangeRateRepositoryProvider;

  private final hn2 notificationGateProvider;

  public AlertListViewModel_Factory(hn2 alertRuleRepositoryProvider,
      hn2 exchangeRateRepositoryProvider,
      hn2 notificationGateProvider) {
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.notificationGateProvider = notificationGateProvider;
  }

  @Override
  public AlertListViewModel get() {
    // exchangeRateRepositoryProvider must yield an EntitlementRepository, or this cast fails.
    // Every call reads each provider once and returns a new instance.
    return newInstance((AlertRuleRepository) alertRuleRepositoryProvider.get(), (EntitlementRepository) exchangeRateRepositoryProvider.get(), (NotificationGate) notificationGateProvider.get());
  }

  public static AlertListViewModel_Factory create(
      hn2 alertRuleRepositoryProvider,
      hn2 exchangeRateRepositoryProvider,
      hn2 notificationGateProvider) {
    return new AlertListViewModel_Factory(alertRuleRepositoryProvider, exchangeRateRepositoryProvider, notificationGateProvider);
  }

  public static AlertListViewModel newInstance(AlertRuleRepository alertRuleRepository,
      EntitlementRepository exchangeRateRepository, NotificationGate notificationGate) {
    return new AlertListViewModel(alertRuleRepository, exchangeRateRepository, notificationGate);
  }
}
