/*
 * String map key giving HistoryChartViewModel's full class name, and keepFieldType's declared type
 * keeps a reference to the class.
 */
package com.selvirix.rateglance.phone.presentation.history;


public final class HistoryChartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryChartViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel";
}
