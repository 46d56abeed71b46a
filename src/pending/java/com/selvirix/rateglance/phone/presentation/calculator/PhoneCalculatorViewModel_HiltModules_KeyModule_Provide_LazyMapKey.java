package com.selvirix.rateglance.phone.presentation.calculator;

import unnamed.pe2;

public final class PhoneCalculatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static pe2 keepFieldType;

  /**
   * Must stay equal to pe2's class name, because it stands in for the class key.
   */
  public static String lazyClassKeyName = "pe2";
}
