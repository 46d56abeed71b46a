/*
 * Assembles RateUpdateWorker instances. Three stored providers supply a repository and two sets of
 * actions. get combines their values with the per-run Context and WorkerParameters, and
 * newInstance then calls the constructor.
 */
package com.selvirix.rateglance.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Set;

import unnamed.EntitlementRepository;
import unnamed.EntitlementRefreshAction;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class RateUpdateWorker_Factory {
  private final Provider repositoryProvider;

  /**
   * Must yield a Set. get casts it only to a raw Set, so element types are checked only when the
   * worker reads the elements.
   */
  private final Provider entitlementRefreshActionsProvider;

  /**
   * Its Set becomes the worker's last constructor argument, typed in newInstance as a set of
   * WakeListener. The reference passes through as is, so an empty set reaches the worker empty.
   */
  private final Provider postRefreshActionsProvider;

  public RateUpdateWorker_Factory(Provider repositoryProvider,
      Provider entitlementRefreshActionsProvider,
      Provider postRefreshActionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.entitlementRefreshActionsProvider = entitlementRefreshActionsProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
  }

  public RateUpdateWorker get(Context context, WorkerParameters workerParams) {
    // Providers are read in field order on every call, so each worker gets whatever the providers
    // return at that moment.
    return newInstance(context, workerParams, (EntitlementRepository) repositoryProvider.get(), (Set) entitlementRefreshActionsProvider.get(), (Set) postRefreshActionsProvider.get());
  }

  public static RateUpdateWorker_Factory create(Provider repositoryProvider,
      Provider entitlementRefreshActionsProvider,
      Provider postRefreshActionsProvider) {
    return new RateUpdateWorker_Factory(repositoryProvider, entitlementRefreshActionsProvider, postRefreshActionsProvider);
  }

  public static RateUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      EntitlementRepository repository,
      Set<EntitlementRefreshAction> entitlementRefreshActions,
      Set<WakeListener> postRefreshActions) {
    return new RateUpdateWorker(context, workerParams, repository, entitlementRefreshActions, postRefreshActions);
  }
}
