package com.selvirix.rateglance.phone;

import unnamed.AlertPremiumGuard;
import unnamed.BillingManager;
import unnamed.DependencyProvider;
import unnamed.EntitlementRepository;
import unnamed.InAppReviewManager;
import unnamed.MembersInjector;
import unnamed.PremiumStateSync;
import unnamed.RateRepository;
import unnamed.RefreshScheduler;
import unnamed.WidgetEntitlementGuard;
import unnamed.WorkerFactory;

/**
 * Sets PhoneApplication's injected fields from nine providers. Hilt_PhoneApplication calls the
 * static setters directly with its own values and does not use these provider fields.
 */
public final class PhoneApplication_MembersInjector implements MembersInjector {
  private final DependencyProvider workerFactoryProvider;

  private final DependencyProvider workSchedulerProvider;

  private final DependencyProvider billingManagerProvider;

  private final DependencyProvider repositoryProvider;

  private final DependencyProvider rateDataStoreProvider;

  private final DependencyProvider alertPremiumGuardProvider;

  private final DependencyProvider widgetEntitlementGuardProvider;

  private final DependencyProvider premiumStateSyncProvider;

  private final DependencyProvider inAppReviewManagerProvider;

  /**
   * All parameters share the DependencyProvider type, so swapped arguments still compile. The
   * mistake then surfaces as a ClassCastException in injectMembers. Keep this order the same as in
   * create and its positional call.
   */
  public PhoneApplication_MembersInjector(DependencyProvider workerFactoryProvider,
      DependencyProvider workSchedulerProvider,
      DependencyProvider billingManagerProvider,
      DependencyProvider repositoryProvider,
      DependencyProvider rateDataStoreProvider,
      DependencyProvider alertPremiumGuardProvider,
      DependencyProvider widgetEntitlementGuardProvider,
      DependencyProvider premiumStateSyncProvider,
      DependencyProvider inAppReviewManagerProvider) {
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

  public static MembersInjector create(
      DependencyProvider workerFactoryProvider,
      DependencyProvider workSchedulerProvider,
      DependencyProvider billingManagerProvider,
      DependencyProvider repositoryProvider,
      DependencyProvider rateDataStoreProvider,
      DependencyProvider alertPremiumGuardProvider,
      DependencyProvider widgetEntitlementGuardProvider,
      DependencyProvider premiumStateSyncProvider,
      DependencyProvider inAppReviewManagerProvider) {
    return new PhoneApplication_MembersInjector(workerFactoryProvider, workSchedulerProvider, billingManagerProvider, repositoryProvider, rateDataStoreProvider, alertPremiumGuardProvider, widgetEntitlementGuardProvider, premiumStateSyncProvider, inAppReviewManagerProvider);
  }

  /**
   * Calls each provider's get() once per call, in field order. If a provider throws, the fields
   * after it are left unset.
   */
  public void injectMembers(PhoneApplication instance) {
    injectWorkerFactory(instance, (WorkerFactory) workerFactoryProvider.get());
    injectWorkScheduler(instance, (RefreshScheduler) workSchedulerProvider.get());
    injectBillingManager(instance, (BillingManager) billingManagerProvider.get());
    injectRepository(instance, (EntitlementRepository) repositoryProvider.get());
    injectRateDataStore(instance, (RateRepository) rateDataStoreProvider.get());
    injectAlertPremiumGuard(instance, (AlertPremiumGuard) alertPremiumGuardProvider.get());
    injectWidgetEntitlementGuard(instance, (WidgetEntitlementGuard) widgetEntitlementGuardProvider.get());
    injectPremiumStateSync(instance, (PremiumStateSync) premiumStateSyncProvider.get());
    injectInAppReviewManager(instance, (InAppReviewManager) inAppReviewManagerProvider.get());
  }

  /**
   * Bridge for the untyped interface. An object that is not a PhoneApplication throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PhoneApplication) instance);
  }

  /**
   * The setters write the fields directly, so those fields must stay accessible from this package.
   */
  public static void injectWorkerFactory(PhoneApplication instance, WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectWorkScheduler(PhoneApplication instance,
      RefreshScheduler workScheduler) {
    instance.workScheduler = workScheduler;
  }

  public static void injectBillingManager(PhoneApplication instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectRepository(PhoneApplication instance, EntitlementRepository repository) {
    instance.repository = repository;
  }

  public static void injectRateDataStore(PhoneApplication instance, RateRepository rateDataStore) {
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
