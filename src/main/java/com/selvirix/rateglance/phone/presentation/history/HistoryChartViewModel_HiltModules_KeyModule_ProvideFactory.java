/*
 * Wraps KeyModule.provide, which returns true, as a Provider of the Boolean entry in the
 * HistoryChartViewModel key set.
 */
package com.selvirix.rateglance.phone.presentation.history;

import javax.inject.Provider;

public final class HistoryChartViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryChartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so a single instance is shared, created by InstanceHolder when
    // that class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryChartViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HistoryChartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryChartViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
