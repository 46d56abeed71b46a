/*
 * Groups two Hilt modules for WidgetSettingsViewModel. One module offers the view model as an
 * entry in the ViewModel map. The other marks it in the view-model key set one component level
 * higher.
 */
package com.selvirix.rateglance.phone.presentation.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;
import unnamed.WidgetSettingsViewModel;

@OriginatingElement(
    topLevelClass = WidgetSettingsViewModel.class
)
public final class PhoneWidgetViewModel_HiltModules {
  /**
   * Private and empty, since only the nested modules are read and this holder is never
   * instantiated.
   */
  private PhoneWidgetViewModel_HiltModules() {
  }

  /**
   * Binds WidgetSettingsViewModel into the view-model map as a ViewModelBase; this binding lives only in the
   * ViewModelComponent.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(WidgetSettingsViewModel vm);
  }

  /**
   * Installed in the ActivityRetainedComponent, the parent of the ViewModelComponent, so the key
   * set can be read without building a ViewModelComponent first.
   */
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true; the entry's presence in the key set is what counts, not its value.
      return true;
    }
  }
}
