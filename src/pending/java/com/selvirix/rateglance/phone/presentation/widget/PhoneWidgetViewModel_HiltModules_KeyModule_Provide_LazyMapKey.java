package com.selvirix.rateglance.phone.presentation.widget;

import unnamed.lh2;

public final class PhoneWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here; the field only keeps a typed reference to lh2 next to the string key
   * below.
   */
  static lh2 keepFieldType;

  // Class name under which the view model is looked up in the lazy class-key map.
  public static String lazyClassKeyName = "lh2";
}
