package com.selvirix.rateglance.phone.presentation.history;

import unnamed.x61;

public final class HistoryChartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static x61 keepFieldType;

  /**
   * Must stay equal to x61's class name, because it stands in for the class key.
   */
  public static String lazyClassKeyName = "x61";
}
