package com.selvirix.rateglance.phone.tile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The service component implements this, so Hilt_RateTileService can fill the service's fields.
 */
@OriginatingElement(
    topLevelClass = RateTileService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface RateTileService_GeneratedInjector {
  void injectRateTileService(RateTileService rateTileService);
}
