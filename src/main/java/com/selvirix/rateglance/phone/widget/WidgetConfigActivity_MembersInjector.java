/*
 * Fills WidgetConfigActivity's repository field with an EntitlementRepository taken from the
 * supplied Provider. The untyped injectMembers casts to WidgetConfigActivity and delegates to the
 * typed overload. That overload fetches from the provider on every call and assigns the result
 * through injectRepository.
 */
package com.selvirix.rateglance.phone.widget;

import unnamed.EntitlementRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WidgetConfigActivity_MembersInjector implements MembersInjector {
  private final Provider repositoryProvider;

  public WidgetConfigActivity_MembersInjector(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public void injectMembers(WidgetConfigActivity instance) {
    injectRepository(instance, (EntitlementRepository) repositoryProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((WidgetConfigActivity) instance);
  }

  public static MembersInjector create(
      Provider repositoryProvider) {
    return new WidgetConfigActivity_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(WidgetConfigActivity instance,
      EntitlementRepository repository) {
    // Writes the field directly, so repository must not be private for this assignment to compile.
    instance.repository = repository;
  }
}
