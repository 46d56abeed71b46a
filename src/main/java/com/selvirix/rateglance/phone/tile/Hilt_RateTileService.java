/*
 * Injects RateTileService exactly once, through a service component manager created lazily, before
 * TileService's own onCreate runs.
 */
package com.selvirix.rateglance.phone.tile;

import android.service.quicksettings.TileService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RateTileService: fills its fields from a service component, built from the
 * application's component, before onCreate.
 */
public abstract class Hilt_RateTileService extends TileService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes repeated inject calls do nothing after the first one.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Runs first, so injected fields are set before TileService's onCreate.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RateTileService_GeneratedInjector) generatedComponent()).injectRateTileService(UnsafeCasts.<RateTileService>unsafeCast(this));
    }
  }
}
