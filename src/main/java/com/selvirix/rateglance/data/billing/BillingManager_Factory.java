/*
 * Builds BillingManager objects from four injected providers. get pulls a Context, an
 * EntitlementRepository, a WorkScheduler and a Set of WakeListener values, then hands them to
 * newInstance, which calls the BillingManager constructor in that order.
 */
package com.selvirix.rateglance.data.billing;

import android.content.Context;

import java.util.Set;

import com.selvirix.rateglance.worker.WorkScheduler;
import unnamed.EntitlementRepository;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class BillingManager_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider repositoryProvider;
    private final Provider workSchedulerProvider;
    /**
     * Must yield a Set of WakeListener values. The raw cast in get checks only that the value is a
     * Set, so an element of the wrong type is not caught here and only fails later, when the set
     * is read.
     */
    private final Provider postRefreshActionsProvider;

    public BillingManager_Factory(Provider contextProvider, Provider repositoryProvider, Provider workSchedulerProvider, Provider postRefreshActionsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.postRefreshActionsProvider = postRefreshActionsProvider;
    }

    public static BillingManager_Factory create(Provider contextProvider, Provider repositoryProvider, Provider workSchedulerProvider, Provider postRefreshActionsProvider) {
        return new BillingManager_Factory(contextProvider, repositoryProvider, workSchedulerProvider, postRefreshActionsProvider);
    }

    public static BillingManager newInstance(Context context, EntitlementRepository settingsRepository, WorkScheduler refreshScheduler, Set<WakeListener> set) {
        return new BillingManager(context, settingsRepository, refreshScheduler, set);
    }

    @Override
    public BillingManager get() {
        // Each call constructs a new BillingManager. A provider that returns the wrong type fails
        // here with a ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (EntitlementRepository) this.repositoryProvider.get(), (WorkScheduler) this.workSchedulerProvider.get(), (Set) this.postRefreshActionsProvider.get());
    }
}
