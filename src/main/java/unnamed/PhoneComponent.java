/*
 * Activity-level Hilt component for the phone app: it creates fragment, view and view model
 * component builders, supplies the view model key map used by Hilt's view model factory, and
 * injects repositories into four widget configuration activities. The app-wide component and the
 * activity-retained component are stored at construction and passed down to the builders it
 * creates; the fragment builder also receives this component through the self field. Repositories
 * for injection come from providers on the app-wide component.
 */
package unnamed;

import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.widget.PhoneWidgetViewModel_HiltModules;
import com.selvirix.rateglance.phone.presentation.widget.PhoneWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity_MembersInjector;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity_MembersInjector;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity_MembersInjector;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity_MembersInjector;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class PhoneComponent extends ComponentBase {
    /**
     * Activity-retained parent, handed to the fragment and view model builders.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Alias of this, passed as the third argument to fragment builders.
     */
    public final PhoneComponent self = this;
    /**
     * App-wide component whose repository providers feed the inject methods.
     */
    public final AppComponent singletonComponent;

    /**
     * Stores both parent components as given; nothing is built until a builder or inject method is
     * called.
     */
    public PhoneComponent(AppComponent singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new builder on every call; fragments are given all three components.
        return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both the key map and the view model builder are created fresh on each call, so nothing
        // is cached here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // View model builders receive only the app-wide and retained components, not this activity
        // component.
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final Map getViewModelKeys() {
        // The 10 given to SessionCache equals the number of entries put below; adding a view model
        // means adding a put here.
        SessionCache builder = new SessionCache(10);
        Map map = builder.map;
        // Each entry maps one view model's lazy class key name to that view model's
        // KeyModule.provide() value; a repeated key would overwrite the earlier entry, since these
        // are plain put calls.
        map.put(AlertEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AlertEditViewModel_HiltModules.KeyModule.provide());
        map.put(AlertListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AlertListViewModel_HiltModules.KeyModule.provide());
        map.put(HistoryChartViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryChartViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneBillingViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneCalculatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneCalculatorViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneLaunchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneLaunchViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneOnboardingViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneSettingsViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneVersionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneVersionViewModel_HiltModules.KeyModule.provide());
        map.put(PhoneWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PhoneWidgetViewModel_HiltModules.KeyModule.provide());
        // An empty map falls back to Collections.EMPTY_MAP; otherwise an unmodifiable view is
        // returned, so callers cannot alter the keys through it.
        Map keys = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
        // LazyClassKeyMap lets the entries be looked up by class while the map itself stays keyed
        // by class name.
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public final void injectRateListWidgetConfigActivity(RateListWidgetConfigActivity rateListWidgetConfigActivity) {
        // Each inject method reads the repository through get() on the app-wide provider at
        // injection time and casts it to the repository type.
        RateListWidgetConfigActivity_MembersInjector.injectRepository(rateListWidgetConfigActivity, (EntitlementRepository) this.singletonComponent.entitlementRepository.get());
    }

    @Override
    public final void injectTrendWidgetConfigActivity(TrendWidgetConfigActivity trendWidgetConfigActivity) {
        TrendWidgetConfigActivity_MembersInjector.injectRepository(trendWidgetConfigActivity, (EntitlementRepository) this.singletonComponent.entitlementRepository.get());
        // Trend configuration also needs the history repository, injected after the entitlement
        // repository.
        TrendWidgetConfigActivity_MembersInjector.injectHistoryRepository(trendWidgetConfigActivity, (HistoryRepository) this.singletonComponent.historyRepository.get());
    }

    @Override
    public final void injectWidgetConfigActivity(WidgetConfigActivity widgetConfigActivity) {
        WidgetConfigActivity_MembersInjector.injectRepository(widgetConfigActivity, (EntitlementRepository) this.singletonComponent.entitlementRepository.get());
    }

    @Override
    public final void injectCalcWidgetConfigActivity(CalcWidgetConfigActivity calcWidgetConfigActivity) {
        CalcWidgetConfigActivity_MembersInjector.injectRepository(calcWidgetConfigActivity, (EntitlementRepository) this.singletonComponent.entitlementRepository.get());
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // Unlike the other builders, this one is created without any component arguments.
        return new ViewComponentBuilderImpl();
    }
}
