package com.selvirix.rateglance.phone.presentation.onboarding;

import unnamed.tf2;

public final class PhoneOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static tf2 keepFieldType;

  /**
   * This key string must name the same class as keepFieldType above.
   */
  public static String lazyClassKeyName = "tf2";
}
