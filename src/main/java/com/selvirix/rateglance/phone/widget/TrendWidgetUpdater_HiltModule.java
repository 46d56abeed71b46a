/*
 * Registers the TrendWidgetUpdater assisted factory in a string-keyed map of WorkerAssistedFactory
 * entries in the singleton component. This lets the worker factory look it up by the worker's
 * fully qualified class name.
 */
package com.selvirix.rateglance.phone.widget;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TrendWidgetUpdater.class
)
public interface TrendWidgetUpdater_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.selvirix.rateglance.phone.widget.TrendWidgetUpdater")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TrendWidgetUpdater_AssistedFactory factory);
}
