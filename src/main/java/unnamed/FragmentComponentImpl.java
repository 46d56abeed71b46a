package unnamed;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The component of a fragment; no fragment of the app takes injections, so it holds nothing. */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent {
    public FragmentComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            PhoneComponent phoneComponent) {
    }
}
