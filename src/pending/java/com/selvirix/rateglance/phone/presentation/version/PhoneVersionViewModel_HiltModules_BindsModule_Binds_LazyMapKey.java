package com.selvirix.rateglance.phone.presentation.version;

import unnamed.bh2;

public final class PhoneVersionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static bh2 keepFieldType;

  /**
   * This key string must name the same class as keepFieldType above.
   */
  public static String lazyClassKeyName = "bh2";
}
