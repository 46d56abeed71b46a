/*
 * Creates AndroidNotificationPermissionVmGate objects from a Context provider and a RateDataStore
 * provider. The factory keeps only the providers, and each get call resolves them and constructs a
 * new gate.
 */
package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

public final class AndroidNotificationPermissionVmGate_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider rateDataStoreProvider;

  public AndroidNotificationPermissionVmGate_Factory(Provider contextProvider,
      Provider rateDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  /**
   * The context is fetched before the data store because Java evaluates arguments left to right. A
   * null from either provider is passed through unchecked.
   */
  @Override
  public AndroidNotificationPermissionVmGate get() {
    return newInstance((Context) contextProvider.get(),
        (RateDataStore) rateDataStoreProvider.get());
  }

  public static AndroidNotificationPermissionVmGate_Factory create(
      Provider contextProvider, Provider rateDataStoreProvider) {
    return new AndroidNotificationPermissionVmGate_Factory(contextProvider, rateDataStoreProvider);
  }

  public static AndroidNotificationPermissionVmGate newInstance(Context context,
      RateDataStore rateDataStore) {
    return new AndroidNotificationPermissionVmGate(context, rateDataStore);
  }
}
