/*
 * String key naming PremiumViewModel for the key module, and keepFieldType's declared type keeps a
 * reference to the class it names.
 */
package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.PremiumViewModel;

public final class PhoneBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PremiumViewModel keepFieldType;

  public static String lazyClassKeyName = "unnamed.PremiumViewModel";
}
