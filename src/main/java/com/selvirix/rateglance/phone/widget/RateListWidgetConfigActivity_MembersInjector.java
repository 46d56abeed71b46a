/*
 * Fills the EntitlementRepository field of a RateListWidgetConfigActivity. injectMembers takes one
 * value from the stored provider and forwards it to the static injectRepository, which also
 * accepts a value the caller already holds.
 */
package com.selvirix.rateglance.phone.widget;

import unnamed.EntitlementRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RateListWidgetConfigActivity_MembersInjector implements MembersInjector<RateListWidgetConfigActivity> {
  private final Provider<EntitlementRepository> repositoryProvider;

  public RateListWidgetConfigActivity_MembersInjector(
      Provider<EntitlementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RateListWidgetConfigActivity> create(
      Provider<EntitlementRepository> repositoryProvider) {
    return new RateListWidgetConfigActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RateListWidgetConfigActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RateListWidgetConfigActivity instance,
      EntitlementRepository repository) {
    // A direct field write, so the field cannot be private on the activity; a later call replaces
    // an earlier value.
    instance.repository = repository;
  }
}
