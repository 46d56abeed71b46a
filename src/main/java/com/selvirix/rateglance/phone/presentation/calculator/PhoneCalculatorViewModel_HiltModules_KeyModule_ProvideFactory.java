/*
 * Wraps KeyModule.provide, which returns true, as a Provider of the Boolean entry in the
 * PhoneCalculatorViewModel key set.
 */
package com.selvirix.rateglance.phone.presentation.calculator;

import javax.inject.Provider;

public final class PhoneCalculatorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneCalculatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller gets the one instance that InstanceHolder
    // creates when that class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneCalculatorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhoneCalculatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneCalculatorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
