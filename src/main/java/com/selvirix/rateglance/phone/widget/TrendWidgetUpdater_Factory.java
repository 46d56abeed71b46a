/*
 * Builds TrendWidgetUpdater workers from a Context and WorkerParameters supplied at run time, plus
 * a TrendWidgetPainter drawn from an injected Provider. get fetches the painter and newInstance
 * performs the construction.
 */
package com.selvirix.rateglance.phone.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class TrendWidgetUpdater_Factory {
  private final Provider painterProvider;

  public TrendWidgetUpdater_Factory(Provider painterProvider) {
    this.painterProvider = painterProvider;
  }

  public TrendWidgetUpdater get(Context context, WorkerParameters params) {
    // The painter provider is consulted on every get, so whether workers share one painter depends
    // on that provider's scope.
    return newInstance(context, params, (TrendWidgetPainter) painterProvider.get());
  }

  public static TrendWidgetUpdater_Factory create(Provider painterProvider) {
    return new TrendWidgetUpdater_Factory(painterProvider);
  }

  public static TrendWidgetUpdater newInstance(Context context, WorkerParameters params,
      TrendWidgetPainter painter) {
    return new TrendWidgetUpdater(context, params, painter);
  }
}
