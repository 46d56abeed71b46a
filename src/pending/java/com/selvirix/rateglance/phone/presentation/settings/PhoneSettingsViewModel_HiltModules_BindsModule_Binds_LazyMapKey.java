package com.selvirix.rateglance.phone.presentation.settings;

import unnamed.ng2;

public final class PhoneSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ng2 keepFieldType;

  /**
   * This key string must name the same class as keepFieldType above.
   */
  public static String lazyClassKeyName = "ng2";
}
