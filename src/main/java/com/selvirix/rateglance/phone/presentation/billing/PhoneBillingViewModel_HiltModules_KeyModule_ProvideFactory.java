/*
 * Wraps KeyModule.provide, which returns true, as a Provider of the Boolean entry in the
 * PremiumViewModel key set.
 */
package com.selvirix.rateglance.phone.presentation.billing;

import javax.inject.Provider;

public final class PhoneBillingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneBillingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one shared instance is kept in InstanceHolder and created when
    // that class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneBillingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhoneBillingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneBillingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
