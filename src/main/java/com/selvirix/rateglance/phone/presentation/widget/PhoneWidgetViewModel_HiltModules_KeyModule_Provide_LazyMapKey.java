package com.selvirix.rateglance.phone.presentation.widget;

import unnamed.WidgetSettingsViewModel;

public final class PhoneWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here; the field only keeps a typed reference to WidgetSettingsViewModel next to the string key
   * below.
   */
  static WidgetSettingsViewModel keepFieldType;

  // Class name under which the view model is looked up in the lazy class-key map.
  public static String lazyClassKeyName = "unnamed.WidgetSettingsViewModel";
}
