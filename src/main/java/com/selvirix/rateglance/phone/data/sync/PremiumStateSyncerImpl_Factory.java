/*
 * Supplies PremiumStateSyncerImpl instances by pulling a Context and an EntitlementRepository from
 * two providers and passing them to its constructor.
 */
package com.selvirix.rateglance.phone.data.sync;

import android.content.Context;

import unnamed.EntitlementRepository;
import javax.inject.Provider;

public final class PremiumStateSyncerImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider repositoryProvider;

  public PremiumStateSyncerImpl_Factory(Provider contextProvider,
      Provider repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached, so every call builds a new syncer. Whether the context and repository
   * objects are shared depends on the providers given to the constructor.
   */
  @Override
  public PremiumStateSyncerImpl get() {
    return newInstance((Context) contextProvider.get(),
        (EntitlementRepository) repositoryProvider.get());
  }

  public static PremiumStateSyncerImpl_Factory create(Provider contextProvider,
      Provider repositoryProvider) {
    return new PremiumStateSyncerImpl_Factory(contextProvider, repositoryProvider);
  }

  public static PremiumStateSyncerImpl newInstance(Context context, EntitlementRepository repository) {
    return new PremiumStateSyncerImpl(context, repository);
  }
}
