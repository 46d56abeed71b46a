/*
 * Provides WorkScheduler instances for injection. Each get obtains a WorkManager from the stored
 * provider and passes it to newInstance, which constructs a new scheduler on every call.
 */
package com.selvirix.rateglance.worker;

import javax.inject.Provider;
import androidx.work.WorkManager;

public final class WorkScheduler_Factory implements Provider {
  private final Provider workManagerProvider;

  public WorkScheduler_Factory(Provider workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public WorkScheduler get() {
    // A provider value that is not a WorkManager throws ClassCastException here.
    return newInstance((WorkManager) workManagerProvider.get());
  }

  public static WorkScheduler_Factory create(Provider workManagerProvider) {
    return new WorkScheduler_Factory(workManagerProvider);
  }

  public static WorkScheduler newInstance(WorkManager workManager) {
    return new WorkScheduler(workManager);
  }
}
