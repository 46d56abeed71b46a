package com.selvirix.rateglance.phone.data.billing;

import android.content.Context;

import unnamed.DependencyProvider;
import unnamed.RateRepository;
import unnamed.WidgetEntitlementGuard;

/**
 * Every get() builds a new WidgetEntitlementGuard. Nothing is cached here.
 */
public final class WidgetEntitlementGuard_Factory implements DependencyProvider {
  private final DependencyProvider contextProvider;

  private final DependencyProvider dataStoreProvider;

  public WidgetEntitlementGuard_Factory(DependencyProvider contextProvider,
      DependencyProvider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public WidgetEntitlementGuard get() {
    // contextProvider must yield a Context and dataStoreProvider a RateRepository, or these casts
    // throw ClassCastException.
    return newInstance((Context) contextProvider.get(), (RateRepository) dataStoreProvider.get());
  }

  public static WidgetEntitlementGuard_Factory create(DependencyProvider contextProvider,
      DependencyProvider dataStoreProvider) {
    return new WidgetEntitlementGuard_Factory(contextProvider, dataStoreProvider);
  }

  public static WidgetEntitlementGuard newInstance(Context context, RateRepository dataStore) {
    return new WidgetEntitlementGuard(context, dataStore);
  }
}
