/*
 * Scope for phone-screen ViewModels. It builds one ViewModelProviderSwitch per ViewModel and
 * publishes them keyed by class-key name for Hilt's ViewModel lookup. The constructor keeps the
 * SavedStateHandle and creates ten switches, each given the app component, this component and an
 * index. getHiltViewModelMap assembles the keyed map anew on every call.
 * getHiltViewModelAssistedMap contributes nothing.
 */
package unnamed;

import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.selvirix.rateglance.phone.presentation.widget.PhoneWidgetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class PhoneViewModelComponent extends HiltViewModelComponent {
    public final SavedStateHandle state;
    public final ViewModelProviderSwitch alertEditFactory;
    public final ViewModelProviderSwitch alertListFactory;
    public final ViewModelProviderSwitch historyChartFactory;
    public final ViewModelProviderSwitch phoneBillingFactory;
    public final ViewModelProviderSwitch phoneCalculatorFactory;
    public final ViewModelProviderSwitch phoneLaunchFactory;
    public final ViewModelProviderSwitch phoneOnboardingFactory;
    public final ViewModelProviderSwitch phoneSettingsFactory;
    public final ViewModelProviderSwitch phoneVersionFactory;
    public final ViewModelProviderSwitch phoneWidgetFactory;

    public PhoneViewModelComponent(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent, SavedStateHandle state) {
        this.state = state;

        // The ten switches differ only in their third argument, the indices 0 to 9, so that value
        // alone tells them apart and must stay distinct when a new one is added.
        this.alertEditFactory = new ViewModelProviderSwitch(appComponent, this, 0);
        this.alertListFactory = new ViewModelProviderSwitch(appComponent, this, 1);
        this.historyChartFactory = new ViewModelProviderSwitch(appComponent, this, 2);
        this.phoneBillingFactory = new ViewModelProviderSwitch(appComponent, this, 3);
        this.phoneCalculatorFactory = new ViewModelProviderSwitch(appComponent, this, 4);
        this.phoneLaunchFactory = new ViewModelProviderSwitch(appComponent, this, 5);
        this.phoneOnboardingFactory = new ViewModelProviderSwitch(appComponent, this, 6);
        this.phoneSettingsFactory = new ViewModelProviderSwitch(appComponent, this, 7);
        this.phoneVersionFactory = new ViewModelProviderSwitch(appComponent, this, 8);
        this.phoneWidgetFactory = new ViewModelProviderSwitch(appComponent, this, 9);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // A new SessionCache is created on every call. Its argument 10 equals the number of
        // entries put below.
        SessionCache sessionCache = new SessionCache(10);
        // Keys are class-key name strings from the generated LazyMapKey holders rather than Class
        // objects. LazyClassKeyMap lets lookups by ViewModel class resolve against them.
        sessionCache.entries.put(AlertEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.alertEditFactory);
        sessionCache.entries.put(AlertListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.alertListFactory);
        sessionCache.entries.put(HistoryChartViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.historyChartFactory);
        sessionCache.entries.put(PhoneBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneBillingFactory);
        sessionCache.entries.put(PhoneCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneCalculatorFactory);
        sessionCache.entries.put(PhoneLaunchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneLaunchFactory);
        sessionCache.entries.put(PhoneOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneOnboardingFactory);
        sessionCache.entries.put(PhoneSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneSettingsFactory);
        sessionCache.entries.put(PhoneVersionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneVersionFactory);
        sessionCache.entries.put(PhoneWidgetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.phoneWidgetFactory);

        Map map = sessionCache.entries;
        // The entries are wrapped unmodifiable before LazyClassKeyMap, so callers cannot change
        // them. The empty branch cannot be reached here, since ten puts precede it.
        return LazyClassKeyMap.of(sessionCache.entries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }
}
