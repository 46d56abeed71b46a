/*
 * Provides the Boolean key-set flag for PhoneLaunchViewModel by delegating to KeyModule.provide,
 * which returns true.
 */
package com.selvirix.rateglance.phone.presentation;

import javax.inject.Provider;

public final class PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  /**
   * Boxes the primitive result into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance instead of allocating a new one. The holder class is initialised
   * once, on first use.
   */
  public static PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
