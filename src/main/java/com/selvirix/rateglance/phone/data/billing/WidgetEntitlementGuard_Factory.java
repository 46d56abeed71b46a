/*
 * Creates WidgetEntitlementGuard instances. get() takes one context and one RateDataStore from the
 * stored providers and constructs a new guard on each call, while newInstance lets callers pass
 * both values directly.
 */
package com.selvirix.rateglance.phone.data.billing;

import android.content.Context;

import javax.inject.Provider;
import com.selvirix.rateglance.data.local.RateDataStore;

public final class WidgetEntitlementGuard_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider dataStoreProvider;

  public WidgetEntitlementGuard_Factory(Provider contextProvider,
      Provider dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public WidgetEntitlementGuard get() {
    // The guard receives whatever context the provider returns; a value that is not a Context or a
    // RateDataStore fails at these casts.
    return newInstance((Context) contextProvider.get(), (RateDataStore) dataStoreProvider.get());
  }

  public static WidgetEntitlementGuard_Factory create(Provider contextProvider,
      Provider dataStoreProvider) {
    return new WidgetEntitlementGuard_Factory(contextProvider, dataStoreProvider);
  }

  public static WidgetEntitlementGuard newInstance(Context context, RateDataStore dataStore) {
    return new WidgetEntitlementGuard(context, dataStore);
  }
}
