/*
 * Wraps KeyModule.provide as a Provider. get boxes the boolean that provide forwards from
 * KeyModule. create returns the one shared instance from InstanceHolder rather than building a new
 * factory.
 */
package com.selvirix.rateglance.phone.presentation.onboarding;

import javax.inject.Provider;

public final class PhoneOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE the first time this nested class is used, once and lazily.
   */
  public static final class InstanceHolder {
    static final PhoneOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
