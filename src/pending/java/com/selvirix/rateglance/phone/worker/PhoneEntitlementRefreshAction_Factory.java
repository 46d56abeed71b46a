package com.selvirix.rateglance.phone.worker;

import unnamed.BillingManager;
import unnamed.PhoneEntitlementRefreshAction;
import unnamed.hn2;

public final class PhoneEntitlementRefreshAction_Factory implements hn2 {
  private final hn2 billingManagerProvider;

  public PhoneEntitlementRefreshAction_Factory(hn2 billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public PhoneEntitlementRefreshAction get() {
    // The provider is queried and a new action is built on every call, so this factory caches
    // nothing.
    return newInstance((BillingManager) billingManagerProvider.get());
  }

  public static PhoneEntitlementRefreshAction_Factory create(hn2 billingManagerProvider) {
    return new PhoneEntitlementRefreshAction_Factory(billingManagerProvider);
  }

  /**
   * This path skips the provider, for callers that already hold a BillingManager.
   */
  public static PhoneEntitlementRefreshAction newInstance(BillingManager billingManager) {
    return new PhoneEntitlementRefreshAction(billingManager);
  }
}
