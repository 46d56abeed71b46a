/*
 * Builds one phone view model each time get() is called, choosing which one by the int id fixed at
 * construction. Every call first reads the application Context from the app component's context
 * module. It then hands the matching factory's newInstance the singleton bindings it needs, pulled
 * fresh from the app component's providers, and for three of the ten cases the view-model
 * component's state. Ids 0 to 9 each have a case and any other id throws. Nothing is cached here,
 * so repeated calls go back to the factory every time.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.selvirix.rateglance.data.billing.BillingManager;
import com.selvirix.rateglance.data.local.RateDataStore;
import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.billing.PhoneBillingViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest;
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel_Factory;
import com.selvirix.rateglance.phone.presentation.widget.PhoneWidgetViewModel_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

/**
 * The view-model component's provider of one view model, picked by id (the order of
 * PhoneViewModelComponent's fields): each builds its view model through the view model's
 * generated factory, with the singleton bindings and the view model's SavedStateHandle.
 */
public final class ViewModelProviderSwitch implements Provider {
    /**
     * Source of every binding below: each case reads the bindings it needs through the providers'
     * get() at the moment of the call.
     */
    private final AppComponent app;
    /**
     * Supplies state, the only per-view-model input, which cases 0, 2 and 5 pass on.
     */
    private final PhoneViewModelComponent viewModelComponent;
    /**
     * Selects the switch case and never changes after construction, so one instance always builds
     * the same view model type.
     */
    private final int id;

    public ViewModelProviderSwitch(AppComponent app, PhoneViewModelComponent viewModelComponent, int id) {
        this.app = app;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
    }

    @Override
    public Object get() {
        // Read before the switch on every call, including cases 0, 1, 2, 3, 5 and 6, which never
        // use it.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(app.contextModule);
        switch (id) {
            case 0:
                // State goes first here but last in case 2: each argument list must follow its own
                // factory's newInstance parameter order.
                return AlertEditViewModel_Factory.newInstance(viewModelComponent.state, (AlertRuleRepository) app.alertRuleRepository.get(),
                        (EntitlementRepository) app.entitlementRepository.get(), (NotificationGate) app.notificationGate.get());
            case 1:
                return AlertListViewModel_Factory.newInstance((AlertRuleRepository) app.alertRuleRepository.get(),
                        (EntitlementRepository) app.entitlementRepository.get(), (NotificationGate) app.notificationGate.get());
            case 2:
                // The RateDataStore comes from the provider named rateRepository.
                return HistoryChartViewModel_Factory.newInstance((HistoryRepository) app.historyRepository.get(),
                        (RateDataStore) app.rateRepository.get(), viewModelComponent.state);
            case 3:
                return PhoneBillingViewModel_Factory.newInstance((BillingManager) app.billingManagerProvider.get(),
                        (EntitlementRepository) app.entitlementRepository.get(), (InAppReviewManager) app.inAppReviewManagerProvider.get(),
                        (PaywallLaunchRequest) app.paywallLaunchRequest.get());
            case 4:
                // The cast holds because an Android application context is the Application object
                // itself.
                return PhoneCalculatorViewModel_Factory.newInstance((Application) context.getApplicationContext(),
                        (EntitlementRepository) app.entitlementRepository.get(), (RateDataStore) app.rateRepository.get());
            case 5:
                return PhoneLaunchViewModel_Factory.newInstance(viewModelComponent.state, (PaywallLaunchRequest) app.paywallLaunchRequest.get());
            case 6:
                return PhoneOnboardingViewModel_Factory.newInstance((EntitlementRepository) app.entitlementRepository.get());
            case 7:
                // setOfWakeListener() is called anew on each build, here and in case 8, rather
                // than read from a provider field.
                return PhoneSettingsViewModel_Factory.newInstance(context, (EntitlementRepository) app.entitlementRepository.get(),
                        (VersionCheckSource) app.versionChecker.get(), app.setOfWakeListener(), (RateDataStore) app.rateRepository.get(),
                        (AlertRuleRepository) app.alertRuleRepository.get(), (Notifier) app.alertNotifier.get());
            case 8:
                return PhoneVersionViewModel_Factory.newInstance(context, (VersionCheckSource) app.versionChecker.get(), app.setOfWakeListener());
            case 9:
                return PhoneWidgetViewModel_Factory.newInstance(context, (EntitlementRepository) app.entitlementRepository.get());
            default:
                // Reached only when the switch was constructed with an id outside 0 to 9, and the
                // id is carried in the error.
                throw new AssertionError(id);
        }
    }
}
