package com.selvirix.rateglance.phone.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.EntitlementRepository;
import unnamed.RateRepository;
import unnamed.hn2;

/**
 * Unlike the other factories, it has no no-argument get and does not implement hn2. The caller
 * supplies the context and WorkerParameters on each call.
 */
public final class RateBarNotificationWorker_Factory {
  private final hn2 repositoryProvider;

  private final hn2 rateDataStoreProvider;

  public RateBarNotificationWorker_Factory(hn2 repositoryProvider,
      hn2 rateDataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
  }

  public RateBarNotificationWorker get(Context appContext, WorkerParameters params) {
    // Only the two repositories come from providers. Each call returns a new worker.
    return newInstance(appContext, params, (EntitlementRepository) repositoryProvider.get(),
        (RateRepository) rateDataStoreProvider.get());
  }

  public static RateBarNotificationWorker_Factory create(
      hn2 repositoryProvider,
      hn2 rateDataStoreProvider) {
    return new RateBarNotificationWorker_Factory(repositoryProvider, rateDataStoreProvider);
  }

  public static RateBarNotificationWorker newInstance(Context appContext, WorkerParameters params,
      EntitlementRepository repository, RateRepository rateDataStore) {
    return new RateBarNotificationWorker(appContext, params, repository, rateDataStore);
  }
}
