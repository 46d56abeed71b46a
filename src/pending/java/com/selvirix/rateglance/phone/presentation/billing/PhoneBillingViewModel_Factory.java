package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.BillingManager;
import unnamed.EntitlementRepository;
import unnamed.InAppReviewManager;
import unnamed.InstanceProvider;
import unnamed.PaywallLaunchRequest;
import unnamed.ad2;

/**
 * Builds ad2 from four providers. Every get() call creates a new ad2 and queries each provider
 * again, so nothing is cached here.
 */
public final class PhoneBillingViewModel_Factory implements InstanceProvider {
  private final InstanceProvider billingManagerProvider;

  private final InstanceProvider repositoryProvider;

  private final InstanceProvider inAppReviewManagerProvider;

  private final InstanceProvider paywallLaunchRequestProvider;

  public PhoneBillingViewModel_Factory(InstanceProvider billingManagerProvider,
      InstanceProvider repositoryProvider,
      InstanceProvider inAppReviewManagerProvider,
      InstanceProvider paywallLaunchRequestProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
    this.paywallLaunchRequestProvider = paywallLaunchRequestProvider;
  }

  @Override
  public ad2 get() {
    // Each cast must match the provider order given to the constructor. A provider that returns
    // another type fails here with ClassCastException, not when the factory is built.
    return newInstance((BillingManager) billingManagerProvider.get(), (EntitlementRepository) repositoryProvider.get(), (InAppReviewManager) inAppReviewManagerProvider.get(), (PaywallLaunchRequest) paywallLaunchRequestProvider.get());
  }

  public static PhoneBillingViewModel_Factory create(
      InstanceProvider billingManagerProvider,
      InstanceProvider repositoryProvider,
      InstanceProvider inAppReviewManagerProvider,
      InstanceProvider paywallLaunchRequestProvider) {
    return new PhoneBillingViewModel_Factory(billingManagerProvider, repositoryProvider, inAppReviewManagerProvider, paywallLaunchRequestProvider);
  }

  /**
   * Builds ad2 directly from dependencies that are already resolved, skipping the providers.
   */
  public static ad2 newInstance(BillingManager billingManager,
      EntitlementRepository repository, InAppReviewManager inAppReviewManager,
      PaywallLaunchRequest paywallLaunchRequest) {
    return new ad2(billingManager, repository, inAppReviewManager, paywallLaunchRequest);
  }
}
