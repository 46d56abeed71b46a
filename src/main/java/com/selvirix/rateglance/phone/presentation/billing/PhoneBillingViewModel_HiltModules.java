/*
 * Registers PremiumViewModel with Hilt's view model lookup through two modules: KeyModule,
 * installed in the activity-retained component, adds the class's key to the set of known view
 * model keys, and BindsModule, installed in the view model component, puts the instance into the
 * ViewModel map under that same key.
 */
package com.selvirix.rateglance.phone.presentation.billing;

import unnamed.PremiumViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = PremiumViewModel.class
)
public final class PhoneBillingViewModel_HiltModules {
  private PhoneBillingViewModel_HiltModules() {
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

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(PremiumViewModel vm);
  }
}
