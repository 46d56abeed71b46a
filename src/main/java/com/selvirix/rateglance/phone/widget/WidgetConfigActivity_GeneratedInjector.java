/*
 * Declares an entry point in the Hilt activity component whose single method injects the
 * dependencies of a WidgetConfigActivity instance.
 */
package com.selvirix.rateglance.phone.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WidgetConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WidgetConfigActivity_GeneratedInjector {
  void injectWidgetConfigActivity(WidgetConfigActivity widgetConfigActivity);
}
