/*
 * Supplies PaywallLaunchRequest objects, and each get() builds a new one with the no-argument
 * constructor.
 */
package com.selvirix.rateglance.phone.presentation.common;

import javax.inject.Provider;
import unnamed.PaywallLaunchRequestFactoryHolder;

public final class PaywallLaunchRequest_Factory implements Provider {
  @Override
  public PaywallLaunchRequest get() {
    return newInstance();
  }

  /**
   * Returns the INSTANCE held by PaywallLaunchRequestFactoryHolder instead of making a new
   * factory.
   */
  public static PaywallLaunchRequest_Factory create() {
    return PaywallLaunchRequestFactoryHolder.INSTANCE;
  }

  public static PaywallLaunchRequest newInstance() {
    return new PaywallLaunchRequest();
  }
}
