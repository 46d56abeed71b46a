/*
 * Keeps AlertListViewModel's fully qualified name as a string key beside an unassigned field typed
 * by that class.
 */
package com.selvirix.rateglance.phone.presentation.alert;


public final class AlertListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlertListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel";
}
