/*
 * Supplies the Boolean key-set flag for AlertEditViewModel by calling KeyModule.provide, which
 * returns true.
 */
package com.selvirix.rateglance.phone.presentation.alert;

import javax.inject.Provider;

public final class AlertEditViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  /**
   * Wraps the primitive result in a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands out a single shared instance. The holder class creates it once, on first access.
   */
  public static AlertEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AlertEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertEditViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
