/*
 * Connects the main activity to its dependency component. The component manager is created lazily
 * under a lock. A listener registered in each constructor injects the activity's review manager
 * once a context is available. onCreate and onDestroy set up and release the saved-state holder
 * used for view models, and the default view-model factory is wrapped so view models can be
 * resolved through this activity's component.
 */
package com.selvirix.rateglance.phone;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager;
import unnamed.PhoneComponent;
import unnamed.PhoneMainActivity_GeneratedInjector;

public abstract class Hilt_PhoneMainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile together with the lock gives double-checked creation in componentManager, so
     * concurrent callers all see the same fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    public Hilt_PhoneMainActivity() {
        super();
        // Both constructors register the listener, so injection happens whichever constructor a
        // subclass calls.
        _initHiltInternal();
    }

    public Hilt_PhoneMainActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // ComponentActivity dispatches this during its onCreate, so the injected field is
                // set before any code that runs after super.onCreate.
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // The holder receives the default creation extras only when it reports itself invalid;
            // a holder that is already valid keeps its current state.
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            PhoneMainActivity_GeneratedInjector injector = (PhoneMainActivity_GeneratedInjector) generatedComponent();
            // The review manager comes from the singleton component reached through the activity
            // component, so this uses the same provider the application uses for its own field.
            PhoneMainActivity_MembersInjector.injectInAppReviewManager(UnsafeCasts.<PhoneMainActivity>unsafeCast(this),
                    (InAppReviewManager) ((PhoneComponent) injector).singletonComponent.inAppReviewManagerProvider.get());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
