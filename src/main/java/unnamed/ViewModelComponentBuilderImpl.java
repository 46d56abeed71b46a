/*
 * Collects the SavedStateHandle of one view model and builds a PhoneViewModelComponent from it.
 * The app-wide and activity-retained components given at construction go into the same component.
 * savedStateHandle must be called before build.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component of one view model, with that view model's SavedStateHandle. */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponent singletonComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is refused here by Dagger's checkNotNull, which throws a
        // NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // build throws an IllegalStateException when savedStateHandle was never called, so no
        // component is made without a handle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new PhoneViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
