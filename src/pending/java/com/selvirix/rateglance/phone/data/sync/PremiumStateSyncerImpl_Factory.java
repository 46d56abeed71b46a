package com.selvirix.rateglance.phone.data.sync;

import android.content.Context;

import unnamed.EntitlementRepository;
import unnamed.PhonePremiumSync;
import unnamed.hn2;

/**
 * Builds a PhonePremiumSync from a context and an EntitlementRepository.
 */
public final class PremiumStateSyncerImpl_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 repositoryProvider;

  public PremiumStateSyncerImpl_Factory(hn2 contextProvider,
      hn2 repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhonePremiumSync get() {
    // Each call builds a new instance. Providers passed to create in swapped order still compile,
    // but then fail these casts.
    return newInstance((Context) contextProvider.get(),
        (EntitlementRepository) repositoryProvider.get());
  }

  public static PremiumStateSyncerImpl_Factory create(hn2 contextProvider,
      hn2 repositoryProvider) {
    return new PremiumStateSyncerImpl_Factory(contextProvider, repositoryProvider);
  }

  public static PhonePremiumSync newInstance(Context context, EntitlementRepository repository) {
    return new PhonePremiumSync(context, repository);
  }
}
