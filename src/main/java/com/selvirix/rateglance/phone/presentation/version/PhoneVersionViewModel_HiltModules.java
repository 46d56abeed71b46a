/*
 * Declares two Hilt modules that register PhoneVersionViewModel for view model injection.
 * BindsModule maps the view model to ViewModel in the view model component, and KeyModule adds its
 * key to the key set held in the activity-retained component.
 */
package com.selvirix.rateglance.phone.presentation.version;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = PhoneVersionViewModel.class
)
public final class PhoneVersionViewModel_HiltModules {
  private PhoneVersionViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body, so the parameter type alone names the class that the annotation maps to
     * ViewModel.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(PhoneVersionViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
