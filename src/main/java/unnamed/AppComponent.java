/*
 * Builds each app-wide binding lazily through one memoizing provider per ServiceFactory id, so
 * every get on a field returns the one instance made on first use. The injection methods read
 * those providers to fill the application, the rate-bar dismiss receiver and the tile service. The
 * two builder methods hand out activity-retained and service components tied to this instance. The
 * set methods assemble wake listeners and entitlement refresh actions from the same singletons.
 * Every provider field is wrapped before the constructor body stores contextModule.
 */
package unnamed;

import android.app.Service;

import com.selvirix.rateglance.phone.PhoneApplication;
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver;
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver_GeneratedInjector;
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver_MembersInjector;
import com.selvirix.rateglance.phone.tile.RateTileService;
import com.selvirix.rateglance.phone.tile.RateTileService_GeneratedInjector;
import com.selvirix.rateglance.phone.tile.RateTileService_MembersInjector;
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter;
import com.selvirix.rateglance.phone.worker.PhoneEntitlementRefreshAction;
import com.selvirix.rateglance.data.billing.BillingManager;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

/**
 * The app's singleton component, in place of the one Hilt generates for PhoneApplication. Each
 * binding is built once, by ServiceFactory under its id; the worker bindings hand out the assisted
 * factories that the application's HiltWorkerFactory looks up by worker class name.
 */
public final class AppComponent implements GeneratedComponent, PhoneApplication_GeneratedInjector,
        RateBarDismissReceiver_GeneratedInjector, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Assigned only in the constructor body, which runs after every field initializer below, so it
     * is still null while the providers are wrapped. No provider whose factory reads it may be
     * asked for an instance before the constructor returns.
     */
    public final ApplicationContextModule contextModule;

    /**
     * Each id selects what ServiceFactory builds; the ids run 0 to 41 with one field each. Two
     * fields given the same id would hold separate DoubleCheck wrappers and so build two
     * instances, breaking the single-instance sharing that the aliases below rely on.
     */
    public final Provider alertCheckWorkerProvider = provider(0);
    public final Provider alertRuleRepository = provider(1);
    public final Provider rateRepository = provider(2);
    public final Provider versionCache = provider(3);
    public final Provider entitlementRepository = provider(4);
    public final Provider rateRepository2 = provider(5);
    public final Provider rateDatabase = provider(6);
    public final Provider exchangeRateApi = provider(7);
    public final Provider okHttpClient = provider(8);
    public final Provider exchangeRateApiBackup = provider(9);
    public final Provider frankfurterApi = provider(10);
    public final Provider currencyPairCollector = provider(11);
    public final Provider connectivityProvider = provider(12);
    public final Provider errorReporter = provider(13);
    public final Provider alertNotifier = provider(14);
    public final Provider rateBarNotificationWorkerProvider = provider(15);
    public final Provider rateUpdateWorkerProvider = provider(16);
    public final Provider billingManagerProvider = provider(17);
    public final Provider refreshScheduler = provider(18);
    public final Provider workEnqueuer = provider(19);
    public final Provider trendWidgetPainter = provider(20);
    public final Provider historyRepository = provider(21);
    public final Provider rateHistoryRemote = provider(22);
    public final Provider rateHistoryApi = provider(23);
    public final Provider rateHistoryApiBackup = provider(24);
    public final Provider historyLoader = provider(25);
    public final Provider historyCache = provider(26);
    public final Provider screenWakeWorkerProvider = provider(27);
    public final Provider trendWidgetUpdaterProvider = provider(28);
    public final Provider versionCheckWorkerProvider = provider(29);
    public final Provider versionChecker = provider(30);
    public final Provider versionApi = provider(31);
    public final Provider versionApiBackup = provider(32);
    public final Provider versionFetcher = provider(33);
    public final Provider alertPremiumGuardProvider = provider(34);
    public final Provider widgetEntitlementGuardProvider = provider(35);
    public final Provider premiumStateSyncProvider = provider(36);
    public final Provider inAppReviewManagerProvider = provider(37);
    public final Provider notificationGate = provider(38);
    public final Provider paywallLaunchRequest = provider(39);
    // Play Integrity (J40): built and bound, though no job of the app calls them.
    public final Provider integrityApi = provider(40);
    public final Provider integrityRepository = provider(41);

    // The same bindings under the names that PhoneApplication's injection reads.
    public final Provider workSchedulerProvider = refreshScheduler;
    public final Provider repositoryProvider = entitlementRepository;
    public final Provider rateDataStoreProvider = rateRepository;

    public AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
    }

    /**
     * DoubleCheck.provider defers the factory's get to the first call and caches the result under
     * a lock, so concurrent first calls still see one instance. Each call of this method makes a
     * new wrapper, which is why it must run once per binding.
     */
    private Provider provider(int id) {
        return DoubleCheck.provider(new ServiceFactory(this, id));
    }

    public Set<WakeListener> setOfWakeListener() {
        // The painter comes from its singleton provider, so every listener set is built around the
        // same TrendWidgetPainter instance.
        return PostRefreshActionsKt.postRefreshActions((TrendWidgetPainter) trendWidgetPainter.get());
    }

    /** What a background refresh also checks: the Play purchases. */
    public Set<EntitlementRefreshAction> setOfEntitlementRefreshAction() {
        // Set.of gives an unmodifiable one-element set. Each call wraps a new
        // PhoneEntitlementRefreshAction around the same BillingManager instance.
        return Set.of(new PhoneEntitlementRefreshAction((BillingManager) billingManagerProvider.get()));
    }

    @Override
    public void injectPhoneApplication(PhoneApplication phoneApplication) {
        // The application fills its own fields; this component passes no bindings into the call.
        phoneApplication.hiltInternalInject();
    }

    @Override
    public void injectRateBarDismissReceiver(RateBarDismissReceiver rateBarDismissReceiver) {
        // The cast is unchecked at compile time, so if binding 4 produced another type, injection
        // would fail here with a ClassCastException.
        RateBarDismissReceiver_MembersInjector.injectRepository(rateBarDismissReceiver, (EntitlementRepository) entitlementRepository.get());
    }

    /** The component each activity keeps across configuration changes; it builds the activity components. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            // The holder is not stored; the builder keeps no state, so calls before build leave it
            // unchanged.
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build makes a new retained component and hands it this AppComponent.
                return new ActivityRetainedComponentImpl(AppComponent.this);
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service is not kept, so every ServiceScope built is alike whichever service
                // asked for it.
                return this;
            }

            @Override
            public ServiceComponent build() {
                // ServiceScope is an inner class, so each new one reaches this component's
                // providers through its enclosing instance.
                return new ServiceScope();
            }
        };
    }

    /** The component of each service: the tile gets the rate repository. */
    private final class ServiceScope implements ServiceComponent, GeneratedComponent, RateTileService_GeneratedInjector {
        @Override
        public void injectRateTileService(RateTileService rateTileService) {
            // The tile receives the entitlement repository singleton, the same instance that
            // injectRateBarDismissReceiver uses.
            RateTileService_MembersInjector.injectRepository(rateTileService, (EntitlementRepository) entitlementRepository.get());
        }
    }
}
