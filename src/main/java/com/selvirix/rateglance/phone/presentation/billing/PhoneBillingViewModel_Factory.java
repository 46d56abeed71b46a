/*
 * Builds a PremiumViewModel for the injection graph from a BillingManager, an
 * EntitlementRepository, an InAppReviewManager and a PaywallLaunchRequest. create() only stores
 * the four providers, so nothing is resolved while the graph is being wired. Each get() asks every
 * provider again, casts the results and passes them to newInstance, which calls the constructor,
 * so each call returns a new view model.
 */
package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.PremiumViewModel;
import com.selvirix.rateglance.data.billing.BillingManager;
import unnamed.EntitlementRepository;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import javax.inject.Provider;
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest;

public final class PhoneBillingViewModel_Factory implements Provider {
  private final Provider billingManagerProvider;

  private final Provider repositoryProvider;

  private final Provider inAppReviewManagerProvider;

  private final Provider paywallLaunchRequestProvider;

  public PhoneBillingViewModel_Factory(Provider billingManagerProvider,
      Provider repositoryProvider,
      Provider inAppReviewManagerProvider,
      Provider paywallLaunchRequestProvider) {
    this.billingManagerProvider = billingManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
    this.paywallLaunchRequestProvider = paywallLaunchRequestProvider;
  }

  @Override
  public PremiumViewModel get() {
    // The providers are raw, so each result is cast, and a provider that yields another type fails
    // here with ClassCastException.
    return newInstance((BillingManager) billingManagerProvider.get(), (EntitlementRepository) repositoryProvider.get(), (InAppReviewManager) inAppReviewManagerProvider.get(), (PaywallLaunchRequest) paywallLaunchRequestProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it fetches no dependencies, so calling it
   * is cheap.
   */
  public static PhoneBillingViewModel_Factory create(
      Provider billingManagerProvider,
      Provider repositoryProvider,
      Provider inAppReviewManagerProvider,
      Provider paywallLaunchRequestProvider) {
    return new PhoneBillingViewModel_Factory(billingManagerProvider, repositoryProvider, inAppReviewManagerProvider, paywallLaunchRequestProvider);
  }

  public static PremiumViewModel newInstance(BillingManager billingManager,
      EntitlementRepository repository, InAppReviewManager inAppReviewManager,
      PaywallLaunchRequest paywallLaunchRequest) {
    return new PremiumViewModel(billingManager, repository, inAppReviewManager, paywallLaunchRequest);
  }
}
