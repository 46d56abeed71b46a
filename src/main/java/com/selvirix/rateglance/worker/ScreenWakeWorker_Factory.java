/*
 * Assembles ScreenWakeWorker instances from a repository provider and a provider of a WakeListener
 * set. It adds the per-run Context and WorkerParameters that get receives. create and the
 * constructor only store providers; all the work happens in get.
 */
package com.selvirix.rateglance.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Set;

import unnamed.EntitlementRepository;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class ScreenWakeWorker_Factory {
  private final Provider repositoryProvider;

  private final Provider postRefreshActionsProvider;

  public ScreenWakeWorker_Factory(Provider repositoryProvider,
      Provider postRefreshActionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
  }

  public ScreenWakeWorker get(Context context, WorkerParameters workerParams) {
    // Both providers are queried on every call. The raw Set cast does not check element types.
    return newInstance(context, workerParams, (EntitlementRepository) repositoryProvider.get(), (Set) postRefreshActionsProvider.get());
  }

  public static ScreenWakeWorker_Factory create(Provider repositoryProvider,
      Provider postRefreshActionsProvider) {
    return new ScreenWakeWorker_Factory(repositoryProvider, postRefreshActionsProvider);
  }

  public static ScreenWakeWorker newInstance(Context context, WorkerParameters workerParams,
      EntitlementRepository repository, Set<WakeListener> postRefreshActions) {
    return new ScreenWakeWorker(context, workerParams, repository, postRefreshActions);
  }
}
