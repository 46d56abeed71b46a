/*
 * Records AlertListViewModel's qualified name as a string key, next to a field of that type that
 * nothing here assigns.
 */
package com.selvirix.rateglance.phone.presentation.alert;


public final class AlertListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AlertListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel";
}
