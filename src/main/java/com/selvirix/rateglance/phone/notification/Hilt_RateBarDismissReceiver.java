/*
 * Fills RateBarDismissReceiver's injected fields from the application's component the first time a
 * broadcast arrives, so a subclass's onReceive must call super before it touches those fields.
 */
package com.selvirix.rateglance.phone.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RateBarDismissReceiver: fills its fields from the application's component on the
 * first broadcast.
 */
public abstract class Hilt_RateBarDismissReceiver extends BroadcastReceiver {
  /**
   * Volatile so the unlocked first check sees a write made under the lock by another thread.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Checked again under the lock so two threads that both passed the first check inject only
        // once.
        if (!injected) {
          ((RateBarDismissReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectRateBarDismissReceiver(UnsafeCasts.<RateBarDismissReceiver>unsafeCast(this));
          // Set only after injection returns, so if injection throws it stays false and the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
