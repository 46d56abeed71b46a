package com.selvirix.rateglance.phone.presentation.onboarding;

import unnamed.EntitlementRepository;
import unnamed.hn2;
import unnamed.tf2;

public final class PhoneOnboardingViewModel_Factory implements hn2 {
  private final hn2 repositoryProvider;

  public PhoneOnboardingViewModel_Factory(hn2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public tf2 get() {
    // Fetches the repository on every call, so each get() builds a new tf2 around whatever
    // instance the provider returns then.
    return newInstance((EntitlementRepository) repositoryProvider.get());
  }

  public static PhoneOnboardingViewModel_Factory create(hn2 repositoryProvider) {
    return new PhoneOnboardingViewModel_Factory(repositoryProvider);
  }

  public static tf2 newInstance(EntitlementRepository repository) {
    return new tf2(repository);
  }
}
