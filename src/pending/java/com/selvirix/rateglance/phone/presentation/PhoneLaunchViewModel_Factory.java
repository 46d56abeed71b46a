package com.selvirix.rateglance.phone.presentation;

import unnamed.PaywallLaunchRequest;
import unnamed.PhoneLaunchViewModel;
import unnamed.hn2;
import unnamed.z13;

/**
 * Builds a PhoneLaunchViewModel from a z13 and a PaywallLaunchRequest.
 */
public final class PhoneLaunchViewModel_Factory implements hn2 {
  private final hn2 savedStateHandleProvider;

  private final hn2 paywallLaunchRequestProvider;

  public PhoneLaunchViewModel_Factory(hn2 savedStateHandleProvider,
      hn2 paywallLaunchRequestProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.paywallLaunchRequestProvider = paywallLaunchRequestProvider;
  }

  @Override
  public PhoneLaunchViewModel get() {
    // Both providers are read on every call, so each view model gets whatever they return at that
    // moment. A wrong type fails with ClassCastException.
    return newInstance((z13) savedStateHandleProvider.get(),
        (PaywallLaunchRequest) paywallLaunchRequestProvider.get());
  }

  public static PhoneLaunchViewModel_Factory create(
      hn2 savedStateHandleProvider,
      hn2 paywallLaunchRequestProvider) {
    return new PhoneLaunchViewModel_Factory(savedStateHandleProvider, paywallLaunchRequestProvider);
  }

  public static PhoneLaunchViewModel newInstance(z13 savedStateHandle,
      PaywallLaunchRequest paywallLaunchRequest) {
    return new PhoneLaunchViewModel(savedStateHandle, paywallLaunchRequest);
  }
}
