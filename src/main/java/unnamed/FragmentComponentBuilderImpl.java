/*
 * Holds Hilt's fragment component builder. The three parent components are fixed at construction,
 * fragment() records the fragment, and build() checks that it was set before creating a
 * FragmentComponentImpl from all four.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * The app's part of the first commit's FragmentComponentBuilderImpl (the Hilt fragment builder);
 * its other roles, copies of library internals, are in src/library-copies.
 */
@SuppressWarnings("unchecked")
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

  /**
   * value holds the fragment, host the app component, helper the retained component, and lock the
   * PhoneComponent, which is not used as a monitor here.
   */
  public Object value;
  public final Object host;
  public Object lock;
  public Object helper;

  public FragmentComponentBuilderImpl(AppComponent singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, PhoneComponent phoneComponent) {
    host = singletonComponentImpl;
    helper = activityRetainedComponentImpl;
    lock = phoneComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null fragment throws NullPointerException here rather than later in build.
    fragment.getClass();
    this.value = fragment;
    return this;
  }

  @Override
  public FragmentComponent build(){
    // If fragment() was never called, Dagger's check throws IllegalStateException naming Fragment,
    // so no component is built.
    Preconditions.checkBuilderRequirement(((Fragment) this.value), Fragment.class);
    return new FragmentComponentImpl(((AppComponent) this.host)
            ,(ActivityRetainedComponentImpl) this.helper, (PhoneComponent) lock);
  }
}
