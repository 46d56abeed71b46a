/*
 * Keeps PhoneSettingsViewModel's fully qualified name in lazyClassKeyName, the string key for the
 * KeyModule provide entry.
 */
package com.selvirix.rateglance.phone.presentation.settings;


public final class PhoneSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PhoneSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel";
}
