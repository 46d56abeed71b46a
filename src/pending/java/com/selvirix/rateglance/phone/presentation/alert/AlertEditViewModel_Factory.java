package com.selvirix.rateglance.phone.presentation.alert;

import unnamed.AlertEditViewModel;
import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.NotificationGate;
import unnamed.hn2;
import unnamed.z13;

/**
 * Builds an AlertEditViewModel from a z13, an AlertRuleRepository, an EntitlementRepository and a
 * NotificationGate.
 */
public final class AlertEditViewModel_Factory implements hn2 {
  private final hn2 savedStateHandleProvider;

  private final hn2 alertRuleRepositoryProvider;

  private final hn2 exchangeRateRepositoryProvider;

  private final hn2 notificationGateProvider;

  public AlertEditViewModel_Factory(hn2 savedStateHandleProvider,
      hn2 alertRuleRepositoryProvider,
      hn2 exchangeRateRepositoryProvider,
      hn2 notificationGateProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.notificationGateProvider = notificationGateProvider;
  }

  @Override
  public AlertEditViewModel get() {
    // exchangeRateRepositoryProvider is cast to EntitlementRepository, so it must supply one
    // whatever its name says, or this throws ClassCastException. Each call reads all four
    // providers once and returns a new view model.
    return newInstance((z13) savedStateHandleProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get(), (EntitlementRepository) exchangeRateRepositoryProvider.get(), (NotificationGate) notificationGateProvider.get());
  }

  public static AlertEditViewModel_Factory create(
      hn2 savedStateHandleProvider,
      hn2 alertRuleRepositoryProvider,
      hn2 exchangeRateRepositoryProvider,
      hn2 notificationGateProvider) {
    return new AlertEditViewModel_Factory(savedStateHandleProvider, alertRuleRepositoryProvider, exchangeRateRepositoryProvider, notificationGateProvider);
  }

  public static AlertEditViewModel newInstance(z13 savedStateHandle,
      AlertRuleRepository alertRuleRepository, EntitlementRepository exchangeRateRepository,
      NotificationGate notificationGate) {
    return new AlertEditViewModel(savedStateHandle, alertRuleRepository, exchangeRateRepository, notificationGate);
  }
}
