package com.selvirix.rateglance.worker;

import unnamed.RefreshScheduler;
import unnamed.hn2;
import unnamed.r44;

public final class WorkScheduler_Factory implements hn2 {
  private final hn2 workManagerProvider;

  public WorkScheduler_Factory(hn2 workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public RefreshScheduler get() {
    // The provider is asked on every call, and each call builds a separate RefreshScheduler.
    return newInstance((r44) workManagerProvider.get());
  }

  public static WorkScheduler_Factory create(hn2 workManagerProvider) {
    return new WorkScheduler_Factory(workManagerProvider);
  }

  public static RefreshScheduler newInstance(r44 workManager) {
    return new RefreshScheduler(workManager);
  }
}
