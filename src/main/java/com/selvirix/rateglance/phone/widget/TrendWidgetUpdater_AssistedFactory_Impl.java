/*
 * Implements the assisted factory for TrendWidgetUpdater by delegating to
 * TrendWidgetUpdater_Factory. The caller supplies the Context and WorkerParameters when creating a
 * worker, and the delegate adds a painter from its own provider.
 */
package com.selvirix.rateglance.phone.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class TrendWidgetUpdater_AssistedFactory_Impl implements TrendWidgetUpdater_AssistedFactory {
  private final TrendWidgetUpdater_Factory delegateFactory;

  public TrendWidgetUpdater_AssistedFactory_Impl(TrendWidgetUpdater_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrendWidgetUpdater create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Wraps a single factory instance in a Provider through InstanceFactory, so every get on that
   * Provider returns the same instance.
   */
  public static Provider<TrendWidgetUpdater_AssistedFactory> create(
      TrendWidgetUpdater_Factory delegateFactory) {
    return InstanceFactory.create(new TrendWidgetUpdater_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds the same kind of Provider as create, but declared with a raw Provider type.
   */
  public static Provider createFactoryProvider(
      TrendWidgetUpdater_Factory delegateFactory) {
    return InstanceFactory.create(new TrendWidgetUpdater_AssistedFactory_Impl(delegateFactory));
  }
}
