/*
 * Produces PhoneLaunchViewModel objects from a SavedStateHandle and a PaywallLaunchRequest, each
 * obtained from a provider when get is called.
 */
package com.selvirix.rateglance.phone.presentation;

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest;
import javax.inject.Provider;
import androidx.lifecycle.SavedStateHandle;

public final class PhoneLaunchViewModel_Factory implements Provider {
  private final Provider savedStateHandleProvider;

  private final Provider paywallLaunchRequestProvider;

  public PhoneLaunchViewModel_Factory(Provider savedStateHandleProvider,
      Provider paywallLaunchRequestProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.paywallLaunchRequestProvider = paywallLaunchRequestProvider;
  }

  /**
   * Returns a fresh view model per call. The SavedStateHandle provider is resolved first, then the
   * paywall request provider, and a wrongly typed result raises ClassCastException at the cast.
   */
  @Override
  public PhoneLaunchViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (PaywallLaunchRequest) paywallLaunchRequestProvider.get());
  }

  public static PhoneLaunchViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider paywallLaunchRequestProvider) {
    return new PhoneLaunchViewModel_Factory(savedStateHandleProvider, paywallLaunchRequestProvider);
  }

  /**
   * Constructs the view model from values the caller already holds, bypassing both providers.
   */
  public static PhoneLaunchViewModel newInstance(SavedStateHandle savedStateHandle,
      PaywallLaunchRequest paywallLaunchRequest) {
    return new PhoneLaunchViewModel(savedStateHandle, paywallLaunchRequest);
  }
}
