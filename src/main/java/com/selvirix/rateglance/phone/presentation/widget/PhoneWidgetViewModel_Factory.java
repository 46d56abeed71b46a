package com.selvirix.rateglance.phone.presentation.widget;

import android.content.Context;

import unnamed.EntitlementRepository;
import javax.inject.Provider;
import unnamed.WidgetSettingsViewModel;

/**
 * Each get() builds a new WidgetSettingsViewModel, so any sharing or scoping has to come from the caller and not from
 * this class.
 */
public final class PhoneWidgetViewModel_Factory implements Provider<WidgetSettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EntitlementRepository> repositoryProvider;

  public PhoneWidgetViewModel_Factory(Provider<Context> contextProvider,
      Provider<EntitlementRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetSettingsViewModel get() {
    // Java evaluates the arguments left to right, so the context provider is always queried before
    // the repository provider.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PhoneWidgetViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EntitlementRepository> repositoryProvider) {
    return new PhoneWidgetViewModel_Factory(contextProvider, repositoryProvider);
  }

  /**
   * Builds an WidgetSettingsViewModel directly from values the caller already holds, without consulting either
   * provider.
   */
  public static WidgetSettingsViewModel newInstance(Context context,
      EntitlementRepository repository) {
    return new WidgetSettingsViewModel(context, repository);
  }
}
