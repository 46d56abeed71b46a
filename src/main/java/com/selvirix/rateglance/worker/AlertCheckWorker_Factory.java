/*
 * Assembles AlertCheckWorker instances from three stored providers plus the per-run Context and
 * WorkerParameters. Those two arrive as get arguments rather than from providers. create and the
 * constructor only store the providers. get pulls one value from each provider and hands
 * everything to newInstance, which calls the worker constructor.
 */
package com.selvirix.rateglance.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.AlertRuleRepository;
import unnamed.EntitlementRepository;
import unnamed.Notifier;
import javax.inject.Provider;

public final class AlertCheckWorker_Factory {
  private final Provider alertRuleRepositoryProvider;

  /**
   * get casts this provider's value to EntitlementRepository, and newInstance passes it as the
   * worker's fourth constructor argument.
   */
  private final Provider exchangeRateRepositoryProvider;

  private final Provider alertNotifierProvider;

  public AlertCheckWorker_Factory(Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider alertNotifierProvider) {
    this.alertRuleRepositoryProvider = alertRuleRepositoryProvider;
    this.exchangeRateRepositoryProvider = exchangeRateRepositoryProvider;
    this.alertNotifierProvider = alertNotifierProvider;
  }

  public AlertCheckWorker get(Context context, WorkerParameters workerParams) {
    // Each call queries every provider again, in order: rule repository, entitlement repository,
    // notifier. A wrongly typed value throws ClassCastException before the worker exists.
    return newInstance(context, workerParams, (AlertRuleRepository) alertRuleRepositoryProvider.get(), (EntitlementRepository) exchangeRateRepositoryProvider.get(), (Notifier) alertNotifierProvider.get());
  }

  public static AlertCheckWorker_Factory create(
      Provider alertRuleRepositoryProvider,
      Provider exchangeRateRepositoryProvider,
      Provider alertNotifierProvider) {
    return new AlertCheckWorker_Factory(alertRuleRepositoryProvider, exchangeRateRepositoryProvider, alertNotifierProvider);
  }

  public static AlertCheckWorker newInstance(Context context, WorkerParameters workerParams,
      AlertRuleRepository alertRuleRepository, EntitlementRepository exchangeRateRepository,
      Notifier alertNotifier) {
    return new AlertCheckWorker(context, workerParams, alertRuleRepository, exchangeRateRepository, alertNotifier);
  }
}
