package com.selvirix.rateglance.phone.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The application's component implements this, so Hilt_RateBarDismissReceiver can fill the
 * receiver's fields.
 */
@OriginatingElement(
    topLevelClass = RateBarDismissReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface RateBarDismissReceiver_GeneratedInjector {
  void injectRateBarDismissReceiver(RateBarDismissReceiver rateBarDismissReceiver);
}
