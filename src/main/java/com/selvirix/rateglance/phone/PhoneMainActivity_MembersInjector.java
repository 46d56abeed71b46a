/*
 * Fills PhoneMainActivity's review manager field, either through injectMembers with the stored
 * provider or by calling the static setter directly, as the activity's own inject method does.
 */
package com.selvirix.rateglance.phone;

import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneMainActivity_MembersInjector implements MembersInjector {
  private final Provider inAppReviewManagerProvider;

  public PhoneMainActivity_MembersInjector(
      Provider inAppReviewManagerProvider) {
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
  }

  public static MembersInjector create(
      Provider inAppReviewManagerProvider) {
    return new PhoneMainActivity_MembersInjector(inAppReviewManagerProvider);
  }

  public void injectMembers(PhoneMainActivity instance) {
    injectInAppReviewManager(instance, (InAppReviewManager) inAppReviewManagerProvider.get());
  }

  /**
   * Casts to PhoneMainActivity, so any other object throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhoneMainActivity) instance);
  }

  public static void injectInAppReviewManager(PhoneMainActivity instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }
}
