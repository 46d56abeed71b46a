/*
 * Names PremiumViewModel as a string map key, and keepFieldType's declared type keeps a reference
 * to that class.
 */
package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.PremiumViewModel;

public final class PhoneBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PremiumViewModel keepFieldType;

  public static String lazyClassKeyName = "unnamed.PremiumViewModel";
}
