package com.selvirix.rateglance.phone.presentation;

import unnamed.PhoneLaunchViewModel;

public final class PhoneLaunchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PhoneLaunchViewModel keepFieldType;

  /**
   * Must equal lazyClassKeyName in the matching Binds_LazyMapKey class.
   */
  public static String lazyClassKeyName = "ue2";
}
