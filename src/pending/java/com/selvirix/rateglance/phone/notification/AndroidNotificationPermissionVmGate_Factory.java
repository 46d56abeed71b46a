package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import unnamed.NotificationPermissionChecker;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * Despite its name, this yields a NotificationPermissionChecker built from a context and a
 * RateRepository.
 */
public final class AndroidNotificationPermissionVmGate_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 rateDataStoreProvider;

  public AndroidNotificationPermissionVmGate_Factory(hn2 contextProvider,
      hn2 rateDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  @Override
  public NotificationPermissionChecker get() {
    // Both providers are read on every call, so each result is a separate checker. A mistyped
    // provider fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(),
        (RateRepository) rateDataStoreProvider.get());
  }

  public static AndroidNotificationPermissionVmGate_Factory create(
      hn2 contextProvider, hn2 rateDataStoreProvider) {
    return new AndroidNotificationPermissionVmGate_Factory(contextProvider, rateDataStoreProvider);
  }

  public static NotificationPermissionChecker newInstance(Context context,
      RateRepository rateDataStore) {
    return new NotificationPermissionChecker(context, rateDataStore);
  }
}
