/*
 * Entry point installed in the ActivityComponent. Hilt_CalcWidgetConfigActivity casts its
 * generated component to this interface to inject its fields.
 */
package com.selvirix.rateglance.phone.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalcWidgetConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CalcWidgetConfigActivity_GeneratedInjector {
  void injectCalcWidgetConfigActivity(CalcWidgetConfigActivity calcWidgetConfigActivity);
}
