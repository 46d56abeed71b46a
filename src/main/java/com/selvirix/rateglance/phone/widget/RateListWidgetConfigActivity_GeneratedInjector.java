/*
 * Entry point installed in the ActivityComponent. Hilt_RateListWidgetConfigActivity casts its
 * generated component to this interface to inject the activity.
 */
package com.selvirix.rateglance.phone.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RateListWidgetConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RateListWidgetConfigActivity_GeneratedInjector {
  void injectRateListWidgetConfigActivity(RateListWidgetConfigActivity rateListWidgetConfigActivity);
}
