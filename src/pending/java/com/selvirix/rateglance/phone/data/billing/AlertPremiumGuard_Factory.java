package com.selvirix.rateglance.phone.data.billing;

import unnamed.AlertPremiumGuard;
import unnamed.AlertRuleRepository;
import unnamed.DependencyProvider;
import unnamed.EntitlementRepository;

/**
 * Every get() builds a new AlertPremiumGuard from the providers' current values. Nothing is cached
 * here.
 */
public final class AlertPremiumGuard_Factory implements DependencyProvider {
  private final DependencyProvider exchangeRateRepositoryProvider;

  private final DependencyProvider alertRuleRepositoryProvider;

  public AlertPremiumGuard_Factory(DependencyProvider exchangeRateRepositoryProvider,
      DependencyProvider alertRuleRepositoryProvider) {
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
  }

  @Override
  public AlertPremiumGuard get() {
    // The value from exchangeRateRepositoryProvider is cast to EntitlementRepository. If the
    // provider yields any other type, get() throws ClassCastException.
    return newInstance((EntitlementRepository) exchangeRateRepositoryProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get());
  }

  public static AlertPremiumGuard_Factory create(
      DependencyProvider exchangeRateRepositoryProvider,
      DependencyProvider alertRuleRepositoryProvider) {
    return new AlertPremiumGuard_Factory(exchangeRateRepositoryProvider, alertRuleRepositoryProvider);
  }

  public static AlertPremiumGuard newInstance(EntitlementRepository exchangeRateRepository,
      AlertRuleRepository alertRuleRepository) {
    return new AlertPremiumGuard(exchangeRateRepository, alertRuleRepository);
  }
}
