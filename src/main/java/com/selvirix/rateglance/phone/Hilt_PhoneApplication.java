/*
 * Builds the application-wide dependency component on demand and fills the application's injected
 * fields from it when the application starts. onCreate calls hiltInternalInject. That method gets
 * the component from the component manager, which creates it through the supplier on first use. It
 * then builds a read-only map from worker class names to worker providers for the worker factory,
 * and passes each remaining dependency to the static setters of PhoneApplication_MembersInjector.
 * The injected flag limits all of this to one pass.
 */
package com.selvirix.rateglance.phone;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Collections;
import java.util.Map;

import com.selvirix.rateglance.phone.data.billing.AlertPremiumGuard;
import unnamed.AppComponent;
import com.selvirix.rateglance.data.billing.BillingManager;
import unnamed.EntitlementRepository;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import unnamed.PhoneApplication_GeneratedInjector;
import unnamed.PremiumStateSync;
import unnamed.ProviderMapBuilder;
import com.selvirix.rateglance.data.local.RateDataStore;
import com.selvirix.rateglance.worker.WorkScheduler;
import com.selvirix.rateglance.phone.data.billing.WidgetEntitlementGuard;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

public abstract class Hilt_PhoneApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set on the first call to hiltInternalInject, so later calls return without fetching or
     * reassigning any field.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
        new ComponentSupplier() {
            @Override
            public Object get() {
                // The component is built with a module that holds this application as its context,
                // so the supplier can only run once the application object exists; the manager
                // calls it when the component is first requested.
                ApplicationContextModule module = new ApplicationContextModule(Hilt_PhoneApplication.this);
                return new AppComponent(module);
            }
        });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            // Both casts depend on the object returned by generatedComponent being the
            // AppComponent created by the supplier above, which also implements the injector
            // interface.
            PhoneApplication_GeneratedInjector injector = (PhoneApplication_GeneratedInjector) generatedComponent();
            PhoneApplication application = UnsafeCasts.<PhoneApplication>unsafeCast(this);
            AppComponent appComponent = (AppComponent) injector;
            // Worker providers keyed by worker class name
            ProviderMapBuilder mapBuilder = new ProviderMapBuilder(6);
            // Keys are fully qualified worker class names, and the worker factory looks workers up
            // by that name, so a worker class that is renamed or moved without updating its key
            // here has no provider.
            Map workerProviders = mapBuilder.map;
            workerProviders.put("com.selvirix.rateglance.worker.AlertCheckWorker", appComponent.alertCheckWorkerProvider);
            workerProviders.put("com.selvirix.rateglance.phone.notification.RateBarNotificationWorker", appComponent.rateBarNotificationWorkerProvider);
            workerProviders.put("com.selvirix.rateglance.worker.RateUpdateWorker", appComponent.rateUpdateWorkerProvider);
            workerProviders.put("com.selvirix.rateglance.worker.ScreenWakeWorker", appComponent.screenWakeWorkerProvider);
            workerProviders.put("com.selvirix.rateglance.phone.widget.TrendWidgetUpdater", appComponent.trendWidgetUpdaterProvider);
            workerProviders.put("com.selvirix.rateglance.worker.VersionCheckWorker", appComponent.versionCheckWorkerProvider);
            // With six entries added above, the map is never empty at this point, so the worker
            // factory always receives the unmodifiable wrapper.
            Map workerProviderMap = workerProviders.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(workerProviders);
            // The worker factory is set first; each remaining field is filled by a single get() on
            // its provider in the component.
            PhoneApplication_MembersInjector.injectWorkerFactory(application, WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerProviderMap));
            PhoneApplication_MembersInjector.injectWorkScheduler(application, (WorkScheduler) appComponent.workSchedulerProvider.get());
            PhoneApplication_MembersInjector.injectBillingManager(application, (BillingManager) appComponent.billingManagerProvider.get());
            PhoneApplication_MembersInjector.injectRepository(application, (EntitlementRepository) appComponent.repositoryProvider.get());
            PhoneApplication_MembersInjector.injectRateDataStore(application, (RateDataStore) appComponent.rateDataStoreProvider.get());
            PhoneApplication_MembersInjector.injectAlertPremiumGuard(application, (AlertPremiumGuard) appComponent.alertPremiumGuardProvider.get());
            PhoneApplication_MembersInjector.injectWidgetEntitlementGuard(application, (WidgetEntitlementGuard) appComponent.widgetEntitlementGuardProvider.get());
            PhoneApplication_MembersInjector.injectPremiumStateSync(application, (PremiumStateSync) appComponent.premiumStateSyncProvider.get());
            PhoneApplication_MembersInjector.injectInAppReviewManager(application, (InAppReviewManager) appComponent.inAppReviewManagerProvider.get());
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so the fields are already assigned when this
        // method returns to an overriding onCreate.
        hiltInternalInject();
        super.onCreate();
    }
}
