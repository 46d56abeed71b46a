/*
 * Holds PhoneLaunchViewModel's fully qualified name as a string key, next to an unassigned field
 * of that type.
 */
package com.selvirix.rateglance.phone.presentation;


public final class PhoneLaunchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhoneLaunchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel";
}
