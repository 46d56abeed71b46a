/*
 * Builds a PhoneCalculatorViewModel for the injection graph from the Application, an
 * EntitlementRepository and a RateDataStore. create() only stores the three providers. Each get()
 * asks every provider again, casts the results and hands them to newInstance, which calls the
 * constructor, so every call returns a new view model.
 */
package com.selvirix.rateglance.phone.presentation.calculator;

import android.app.Application;

import unnamed.EntitlementRepository;
import javax.inject.Provider;
import com.selvirix.rateglance.data.local.RateDataStore;

public final class PhoneCalculatorViewModel_Factory implements Provider {
  private final Provider applicationProvider;

  private final Provider repositoryProvider;

  private final Provider dataStoreProvider;

  public PhoneCalculatorViewModel_Factory(Provider applicationProvider,
      Provider repositoryProvider,
      Provider dataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PhoneCalculatorViewModel get() {
    // If a raw provider yields another type, its cast throws ClassCastException.
    return newInstance((Application) applicationProvider.get(), (EntitlementRepository) repositoryProvider.get(), (RateDataStore) dataStoreProvider.get());
  }

  public static PhoneCalculatorViewModel_Factory create(
      Provider applicationProvider,
      Provider repositoryProvider,
      Provider dataStoreProvider) {
    return new PhoneCalculatorViewModel_Factory(applicationProvider, repositoryProvider, dataStoreProvider);
  }

  public static PhoneCalculatorViewModel newInstance(Application application,
      EntitlementRepository repository, RateDataStore dataStore) {
    return new PhoneCalculatorViewModel(application, repository, dataStore);
  }
}
