package com.selvirix.rateglance.phone.presentation.calculator;

import android.app.Application;

import unnamed.EntitlementRepository;
import unnamed.InstanceProvider;
import unnamed.RateRepository;
import unnamed.pe2;

/**
 * Builds pe2 from three providers. Every get() call creates a new pe2 and queries each provider
 * again.
 */
public final class PhoneCalculatorViewModel_Factory implements InstanceProvider {
  private final InstanceProvider applicationProvider;

  private final InstanceProvider repositoryProvider;

  private final InstanceProvider dataStoreProvider;

  public PhoneCalculatorViewModel_Factory(InstanceProvider applicationProvider,
      InstanceProvider repositoryProvider,
      InstanceProvider dataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public pe2 get() {
    // Casts follow the constructor's provider order. Swapping providers fails here with
    // ClassCastException, not when the factory is built.
    return newInstance((Application) applicationProvider.get(), (EntitlementRepository) repositoryProvider.get(), (RateRepository) dataStoreProvider.get());
  }

  public static PhoneCalculatorViewModel_Factory create(
      InstanceProvider applicationProvider,
      InstanceProvider repositoryProvider,
      InstanceProvider dataStoreProvider) {
    return new PhoneCalculatorViewModel_Factory(applicationProvider, repositoryProvider, dataStoreProvider);
  }

  /**
   * Builds pe2 directly from dependencies that are already resolved.
   */
  public static pe2 newInstance(Application application,
      EntitlementRepository repository, RateRepository dataStore) {
    return new pe2(application, repository, dataStore);
  }
}
