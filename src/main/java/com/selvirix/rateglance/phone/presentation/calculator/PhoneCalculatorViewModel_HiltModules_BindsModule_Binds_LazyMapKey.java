/*
 * String map key giving PhoneCalculatorViewModel's full class name, and keepFieldType's declared
 * type keeps a reference to that class.
 */
package com.selvirix.rateglance.phone.presentation.calculator;


public final class PhoneCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PhoneCalculatorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel";
}
