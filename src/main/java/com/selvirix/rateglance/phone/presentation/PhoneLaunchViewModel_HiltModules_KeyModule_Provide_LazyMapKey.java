/*
 * Stores PhoneLaunchViewModel's qualified name as a string key, beside an unassigned field typed
 * by that class.
 */
package com.selvirix.rateglance.phone.presentation;


public final class PhoneLaunchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PhoneLaunchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel";
}
