package com.selvirix.rateglance.phone.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Installed in SingletonComponent, so this binding is available for the whole application
 * lifetime.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TrendWidgetUpdater.class
)
public interface TrendWidgetUpdater_HiltModule {
  /**
   * Exposes the assisted factory through the AssistedFactoryBinding type.
   */
  WorkerAssistedFactory bind(TrendWidgetUpdater_AssistedFactory factory);
}
