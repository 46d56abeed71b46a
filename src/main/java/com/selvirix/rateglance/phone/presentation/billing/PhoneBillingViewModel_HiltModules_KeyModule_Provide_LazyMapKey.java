package com.selvirix.rateglance.phone.presentation.billing;


public final class PhoneBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PhoneBillingViewModel keepFieldType;

  /**
   * Must stay equal to pe2's class name, because it stands in for the class key.
   */
  public static String lazyClassKeyName = "com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel";
}
