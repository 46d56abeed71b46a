/*
 * Builds PhoneEntitlementRefreshAction instances for dependency injection. create wraps a
 * BillingManager provider, and each get asks that provider for a manager and hands it to
 * newInstance, which constructs a new action.
 */
package com.selvirix.rateglance.phone.worker;

import com.selvirix.rateglance.data.billing.BillingManager;
import javax.inject.Provider;

public final class PhoneEntitlementRefreshAction_Factory implements Provider {
  private final Provider billingManagerProvider;

  public PhoneEntitlementRefreshAction_Factory(Provider billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public PhoneEntitlementRefreshAction get() {
    // If the provider yields something other than a BillingManager, this cast throws
    // ClassCastException.
    return newInstance((BillingManager) billingManagerProvider.get());
  }

  public static PhoneEntitlementRefreshAction_Factory create(Provider billingManagerProvider) {
    return new PhoneEntitlementRefreshAction_Factory(billingManagerProvider);
  }

  public static PhoneEntitlementRefreshAction newInstance(BillingManager billingManager) {
    return new PhoneEntitlementRefreshAction(billingManager);
  }
}
