/*
 * Creates AlertPremiumGuard instances from two providers. get() draws one value from each provider
 * and passes them to newInstance, which calls the constructor, so every get() builds a new guard.
 */
package com.selvirix.rateglance.phone.data.billing;

import unnamed.AlertRuleRepository;
import javax.inject.Provider;
import unnamed.EntitlementRepository;

public final class AlertPremiumGuard_Factory implements Provider {
  private final Provider exchangeRateRepositoryProvider;

  private final Provider alertRuleRepositoryProvider;

  public AlertPremiumGuard_Factory(Provider exchangeRateRepositoryProvider,
      Provider alertRuleRepositoryProvider) {
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
  }

  @Override
  public AlertPremiumGuard get() {
    // The first provider must yield an EntitlementRepository and the second an
    // AlertRuleRepository; a value of any other type fails at these casts.
    return newInstance((EntitlementRepository) exchangeRateRepositoryProvider.get(), (AlertRuleRepository) alertRuleRepositoryProvider.get());
  }

  public static AlertPremiumGuard_Factory create(
      Provider exchangeRateRepositoryProvider,
      Provider alertRuleRepositoryProvider) {
    return new AlertPremiumGuard_Factory(exchangeRateRepositoryProvider, alertRuleRepositoryProvider);
  }

  public static AlertPremiumGuard newInstance(EntitlementRepository exchangeRateRepository,
      AlertRuleRepository alertRuleRepository) {
    return new AlertPremiumGuard(exchangeRateRepository, alertRuleRepository);
  }
}
