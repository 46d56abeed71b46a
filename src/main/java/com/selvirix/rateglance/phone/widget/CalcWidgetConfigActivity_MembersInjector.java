/*
 * Writes the EntitlementRepository into a CalcWidgetConfigActivity. injectMembers draws one value
 * from the stored provider and passes it to the static injectRepository, which callers can also
 * use directly.
 */
package com.selvirix.rateglance.phone.widget;

import unnamed.EntitlementRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CalcWidgetConfigActivity_MembersInjector implements MembersInjector<CalcWidgetConfigActivity> {
  private final Provider<EntitlementRepository> repositoryProvider;

  public CalcWidgetConfigActivity_MembersInjector(
      Provider<EntitlementRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CalcWidgetConfigActivity> create(
      Provider<EntitlementRepository> repositoryProvider) {
    return new CalcWidgetConfigActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CalcWidgetConfigActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CalcWidgetConfigActivity instance,
      EntitlementRepository repository) {
    // A plain field write, so the field must be non-private on the activity. Any earlier value is
    // overwritten.
    instance.repository = repository;
  }
}
