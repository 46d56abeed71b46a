package com.selvirix.rateglance.data.billing;

import android.content.Context;

import java.util.Set;

import unnamed.BillingManager;
import unnamed.RefreshScheduler;
import unnamed.SettingsRepository;
import unnamed.WakeListener;
import unnamed.hn2;

/**
 * Builds a BillingManager from four held objects. Each get() call constructs a new instance;
 * nothing is cached here.
 */
public final class BillingManager_Factory implements hn2 {
    private final hn2 contextProvider;
    private final hn2 repositoryProvider;
    private final hn2 workSchedulerProvider;
    private final hn2 postRefreshActionsProvider;

    public BillingManager_Factory(hn2 contextProvider, hn2 repositoryProvider, hn2 workSchedulerProvider, hn2 postRefreshActionsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.postRefreshActionsProvider = postRefreshActionsProvider;
    }

    public static BillingManager_Factory create(hn2 contextProvider, hn2 repositoryProvider, hn2 workSchedulerProvider, hn2 postRefreshActionsProvider) {
        return new BillingManager_Factory(contextProvider, repositoryProvider, workSchedulerProvider, postRefreshActionsProvider);
    }

    public static BillingManager newInstance(Context context, SettingsRepository settingsRepository, RefreshScheduler refreshScheduler, Set<WakeListener> set) {
        return new BillingManager(context, settingsRepository, refreshScheduler, set);
    }

    @Override
    public BillingManager get() {
        // A holder that returns the wrong type throws ClassCastException here, not in create().
        // The Set cast is unchecked, so elements that are not WakeListener get through and fail
        // only where they are used.
        return newInstance((Context) this.contextProvider.get(), (SettingsRepository) this.repositoryProvider.get(), (RefreshScheduler) this.workSchedulerProvider.get(), (Set) this.postRefreshActionsProvider.get());
    }
}
