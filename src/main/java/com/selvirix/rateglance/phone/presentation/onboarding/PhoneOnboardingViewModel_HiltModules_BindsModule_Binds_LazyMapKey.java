/*
 * Keeps PhoneOnboardingViewModel's fully qualified name in lazyClassKeyName, the string key for
 * the BindsModule binds entry.
 */
package com.selvirix.rateglance.phone.presentation.onboarding;


public final class PhoneOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhoneOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel";
}
