/*
 * Assigns PhoneApplication's nine injected fields from dependency providers. An instance holds one
 * provider per field, and injectMembers calls each provider once and passes the result to the
 * matching static setter. The setters can also be called on their own, which is how the
 * application's startup injection fills the fields without creating this class. Each setter writes
 * the field directly, so those fields must stay visible within this package.
 */
package com.selvirix.rateglance.phone;

import com.selvirix.rateglance.phone.data.billing.AlertPremiumGuard;
import com.selvirix.rateglance.data.billing.BillingManager;
import javax.inject.Provider;
import unnamed.EntitlementRepository;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import dagger.MembersInjector;
import unnamed.PremiumStateSync;
import com.selvirix.rateglance.data.local.RateDataStore;
import com.selvirix.rateglance.worker.WorkScheduler;
import com.selvirix.rateglance.phone.data.billing.WidgetEntitlementGuard;
import androidx.hilt.work.HiltWorkerFactory;

public final class PhoneApplication_MembersInjector implements MembersInjector {
  /**
   * Supplies the worker factory; each following field supplies the dependency whose setter shares
   * its name.
   */
  private final Provider workerFactoryProvider;

  private final Provider workSchedulerProvider;

  private final Provider billingManagerProvider;

  private final Provider repositoryProvider;

  private final Provider rateDataStoreProvider;

  private final Provider alertPremiumGuardProvider;

  private final Provider widgetEntitlementGuardProvider;

  private final Provider premiumStateSyncProvider;

  private final Provider inAppReviewManagerProvider;

  /**
   * Nothing is fetched here; each provider is called only from injectMembers.
   */
  public PhoneApplication_MembersInjector(Provider workerFactoryProvider,
      Provider workSchedulerProvider,
      Provider billingManagerProvider,
      Provider repositoryProvider,
      Provider rateDataStoreProvider,
      Provider alertPremiumGuardProvider,
      Provider widgetEntitlementGuardProvider,
      Provider premiumStateSyncProvider,
      Provider inAppReviewManagerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.rateDataStoreProvider = rateDataStoreProvider;
    this.alertPremiumGuardProvider = alertPremiumGuardProvider;
    this.widgetEntitlementGuardProvider = widgetEntitlementGuardProvider;
    this.premiumStateSyncProvider = premiumStateSyncProvider;
    this.inAppReviewManagerProvider = inAppReviewManagerProvider;
  }

  /**
   * Argument order must match the constructor. All nine parameters share the raw Provider type, so
   * swapping two arguments still compiles and only fails with a ClassCastException when
   * injectMembers casts the provided value.
   */
  public static MembersInjector create(
      Provider workerFactoryProvider,
      Provider workSchedulerProvider,
      Provider billingManagerProvider,
      Provider repositoryProvider,
      Provider rateDataStoreProvider,
      Provider alertPremiumGuardProvider,
      Provider widgetEntitlementGuardProvider,
      Provider premiumStateSyncProvider,
      Provider inAppReviewManagerProvider) {
    return new PhoneApplication_MembersInjector(workerFactoryProvider, workSchedulerProvider, billingManagerProvider, repositoryProvider, rateDataStoreProvider, alertPremiumGuardProvider, widgetEntitlementGuardProvider, premiumStateSyncProvider, inAppReviewManagerProvider);
  }

  /**
   * Fields are filled in declaration order with one get() per provider on each call; whether
   * repeated injection yields the same objects depends on the providers.
   */
  public void injectMembers(PhoneApplication instance) {
    injectWorkerFactory(instance, (HiltWorkerFactory) workerFactoryProvider.get());
    injectWorkScheduler(instance, (WorkScheduler) workSchedulerProvider.get());
    injectBillingManager(instance, (BillingManager) billingManagerProvider.get());
    injectRepository(instance, (EntitlementRepository) repositoryProvider.get());
    injectRateDataStore(instance, (RateDataStore) rateDataStoreProvider.get());
    injectAlertPremiumGuard(instance, (AlertPremiumGuard) alertPremiumGuardProvider.get());
    injectWidgetEntitlementGuard(instance, (WidgetEntitlementGuard) widgetEntitlementGuardProvider.get());
    injectPremiumStateSync(instance, (PremiumStateSync) premiumStateSyncProvider.get());
    injectInAppReviewManager(instance, (InAppReviewManager) inAppReviewManagerProvider.get());
  }

  /**
   * Implements the untyped MembersInjector method; any object other than a PhoneApplication throws
   * ClassCastException at this cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhoneApplication) instance);
  }

  public static void injectWorkerFactory(PhoneApplication instance, HiltWorkerFactory workerFactory) {
    // Plain field assignment with no null check, so a null argument leaves the field null.
    instance.workerFactory = workerFactory;
  }

  public static void injectWorkScheduler(PhoneApplication instance,
      WorkScheduler workScheduler) {
    instance.workScheduler = workScheduler;
  }

  public static void injectBillingManager(PhoneApplication instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectRepository(PhoneApplication instance, EntitlementRepository repository) {
    instance.repository = repository;
  }

  public static void injectRateDataStore(PhoneApplication instance, RateDataStore rateDataStore) {
    instance.rateDataStore = rateDataStore;
  }

  public static void injectAlertPremiumGuard(PhoneApplication instance,
      AlertPremiumGuard alertPremiumGuard) {
    instance.alertPremiumGuard = alertPremiumGuard;
  }

  public static void injectWidgetEntitlementGuard(PhoneApplication instance,
      WidgetEntitlementGuard widgetEntitlementGuard) {
    instance.widgetEntitlementGuard = widgetEntitlementGuard;
  }

  public static void injectPremiumStateSync(PhoneApplication instance,
      PremiumStateSync premiumStateSync) {
    instance.premiumStateSync = premiumStateSync;
  }

  public static void injectInAppReviewManager(PhoneApplication instance,
      InAppReviewManager inAppReviewManager) {
    instance.inAppReviewManager = inAppReviewManager;
  }
}
