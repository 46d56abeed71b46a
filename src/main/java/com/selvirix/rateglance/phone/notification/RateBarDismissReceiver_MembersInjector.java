/*
 * Fills the repository field of an already constructed RateBarDismissReceiver with an
 * EntitlementRepository taken from a provider, instead of passing it through a constructor.
 */
package com.selvirix.rateglance.phone.notification;

import unnamed.EntitlementRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RateBarDismissReceiver_MembersInjector implements MembersInjector {
  private final Provider repositoryProvider;

  public RateBarDismissReceiver_MembersInjector(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector create(
      Provider repositoryProvider) {
    return new RateBarDismissReceiver_MembersInjector(repositoryProvider);
  }

  public void injectMembers(RateBarDismissReceiver instance) {
    injectRepository(instance, (EntitlementRepository) repositoryProvider.get());
  }

  /**
   * Untyped entry point from the MembersInjector interface. Passing anything other than a
   * RateBarDismissReceiver throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((RateBarDismissReceiver) instance);
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible to this package.
   */
  public static void injectRepository(RateBarDismissReceiver instance,
      EntitlementRepository repository) {
    instance.repository = repository;
  }
}
