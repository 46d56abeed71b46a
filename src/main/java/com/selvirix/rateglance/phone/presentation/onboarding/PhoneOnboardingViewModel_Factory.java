/*
 * Builds PhoneOnboardingViewModel instances on demand. get reads an EntitlementRepository from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.selvirix.rateglance.phone.presentation.onboarding;

import unnamed.EntitlementRepository;
import javax.inject.Provider;

public final class PhoneOnboardingViewModel_Factory implements Provider {
  private final Provider repositoryProvider;

  public PhoneOnboardingViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneOnboardingViewModel get() {
    // The provider is read again on every call, so each view model gets whatever the provider
    // returns at that moment.
    return newInstance((EntitlementRepository) repositoryProvider.get());
  }

  public static PhoneOnboardingViewModel_Factory create(Provider repositoryProvider) {
    return new PhoneOnboardingViewModel_Factory(repositoryProvider);
  }

  public static PhoneOnboardingViewModel newInstance(EntitlementRepository repository) {
    return new PhoneOnboardingViewModel(repository);
  }
}
