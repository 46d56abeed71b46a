/*
 * Exposes KeyModule's constant true as a Provider<Boolean>. Both get() and the static provide()
 * route to KeyModule.provide().
 */
package com.selvirix.rateglance.phone.presentation.widget;

import javax.inject.Provider;

public final class PhoneWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns one shared stateless instance. The JVM creates it once, when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneWidgetViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhoneWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneWidgetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
