/*
 * Declares the Hilt modules for AlertEditViewModel. BindsModule maps the view model into the
 * ViewModel map in the view model component, and KeyModule registers its key in the
 * activity-retained component.
 */
package com.selvirix.rateglance.phone.presentation.alert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = AlertEditViewModel.class
)
public final class AlertEditViewModel_HiltModules {
  private AlertEditViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AlertEditViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always yields true; the key-set membership is carried by the annotation, not by the value.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
