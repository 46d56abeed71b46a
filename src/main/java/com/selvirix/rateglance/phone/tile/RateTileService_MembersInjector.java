/*
 * Sets the EntitlementRepository field of a RateTileService. The value comes either from the
 * stored provider through injectMembers or from a value passed straight to injectRepository.
 */
package com.selvirix.rateglance.phone.tile;

import unnamed.EntitlementRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RateTileService_MembersInjector implements MembersInjector<RateTileService> {
  private final Provider<EntitlementRepository> repositoryProvider;

  public RateTileService_MembersInjector(Provider<EntitlementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RateTileService> create(
      Provider<EntitlementRepository> repositoryProvider) {
    return new RateTileService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RateTileService instance) {
    // Asks the provider anew on each call, so whether services share one repository depends on how
    // that provider is bound.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RateTileService instance,
      EntitlementRepository repository) {
    instance.repository = repository;
  }
}
