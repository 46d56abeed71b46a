/*
 * Keeps AlertEditViewModel's fully qualified name as a string key alongside a field of that type
 * that nothing here assigns.
 */
package com.selvirix.rateglance.phone.presentation.alert;


public final class AlertEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlertEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel";
}
