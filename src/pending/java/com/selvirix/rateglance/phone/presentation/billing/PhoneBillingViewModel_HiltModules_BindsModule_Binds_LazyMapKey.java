package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.ad2;

public final class PhoneBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ad2 keepFieldType;

  /**
   * Must stay equal to ad2's class name, because it stands in for the class key.
   */
  public static String lazyClassKeyName = "ad2";
}
