package com.selvirix.rateglance.phone.presentation;

import unnamed.hn2;

public final class PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory implements hn2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneLaunchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created when InstanceHolder is first initialized. JVM class
    // initialization makes this thread-safe.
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
