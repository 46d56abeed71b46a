/*
 * Builds RateBarNotificationWorker instances by combining two values known only at creation time,
 * the app Context and the WorkerParameters, with an EntitlementRepository and a RateDataStore
 * taken from providers.
 */
package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.EntitlementRepository;
import com.selvirix.rateglance.data.local.RateDataStore;
import javax.inject.Provider;

/**
 * Does not implement Provider, because its get method needs the caller's context and parameters.
 */
public final class RateBarNotificationWorker_Factory {
  private final Provider repositoryProvider;

  private final Provider rateDataStoreProvider;

  public RateBarNotificationWorker_Factory(Provider repositoryProvider,
      Provider rateDataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  /**
   * The caller supplies the context and parameters on every call, and the two stored providers are
   * queried afresh each time. The four values reach the worker constructor in this order.
   */
  public RateBarNotificationWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, (EntitlementRepository) repositoryProvider.get(),
        (RateDataStore) rateDataStoreProvider.get());
  }

  public static RateBarNotificationWorker_Factory create(
      Provider repositoryProvider,
      Provider rateDataStoreProvider) {
    return new RateBarNotificationWorker_Factory(repositoryProvider, rateDataStoreProvider);
  }

  public static RateBarNotificationWorker newInstance(Context appContext, WorkerParameters params,
      EntitlementRepository repository, RateDataStore rateDataStore) {
    return new RateBarNotificationWorker(appContext, params, repository, rateDataStore);
  }
}
