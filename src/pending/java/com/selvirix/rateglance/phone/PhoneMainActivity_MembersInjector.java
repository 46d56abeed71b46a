package com.selvirix.rateglance.phone;

import unnamed.DependencyProvider;
import unnamed.InAppReviewManager;
import unnamed.MembersInjector;

/**
 * Sets PhoneMainActivity's single injected field. It has the same shape as the application
 * injector.
 */
public final class PhoneMainActivity_MembersInjector implements MembersInjector {
  private final DependencyProvider inAppReviewManagerProvider;

  public PhoneMainActivity_MembersInjector(
      DependencyProvider inAppReviewManagerProvider) {
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
  }

  public static MembersInjector create(
      DependencyProvider inAppReviewManagerProvider) {
    return new PhoneMainActivity_MembersInjector(inAppReviewManagerProvider);
  }

  public void injectMembers(PhoneMainActivity instance) {
    injectInAppReviewManager(instance, (InAppReviewManager) inAppReviewManagerProvider.get());
  }

  /**
   * An object that is not a PhoneMainActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhoneMainActivity) instance);
  }

  /**
   * Writes the field directly, so the field must stay accessible from this package.
   */
  public static void injectInAppReviewManager(PhoneMainActivity instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }
}
