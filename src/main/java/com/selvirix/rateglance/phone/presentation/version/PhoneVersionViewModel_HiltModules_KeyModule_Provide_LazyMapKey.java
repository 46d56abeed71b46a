/*
 * Keeps PhoneVersionViewModel's fully qualified name in lazyClassKeyName, the string key for the
 * KeyModule provide entry.
 */
package com.selvirix.rateglance.phone.presentation.version;


public final class PhoneVersionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PhoneVersionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel";
}
