/*
 * Assembles VersionCheckWorker instances. get takes the per-run Context and WorkerParameters and
 * combines them with a VersionCheckSource and a WakeListener set, both drawn from the two stored
 * providers.
 */
package com.selvirix.rateglance.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Set;

import unnamed.VersionCheckSource;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class VersionCheckWorker_Factory {
  /**
   * Its value is cast to VersionCheckSource, so the provider must supply that type or get throws
   * ClassCastException.
   */
  private final Provider repositoryProvider;

  private final Provider postRefreshActionsProvider;

  public VersionCheckWorker_Factory(Provider repositoryProvider,
      Provider postRefreshActionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
  }

  public VersionCheckWorker get(Context context, WorkerParameters workerParams) {
    // The Set cast is raw, so element types are not checked until the worker reads them.
    return newInstance(context, workerParams, (VersionCheckSource) repositoryProvider.get(), (Set) postRefreshActionsProvider.get());
  }

  public static VersionCheckWorker_Factory create(Provider repositoryProvider,
      Provider postRefreshActionsProvider) {
    return new VersionCheckWorker_Factory(repositoryProvider, postRefreshActionsProvider);
  }

  public static VersionCheckWorker newInstance(Context context, WorkerParameters workerParams,
      VersionCheckSource repository, Set<WakeListener> postRefreshActions) {
    return new VersionCheckWorker(context, workerParams, repository, postRefreshActions);
  }
}
