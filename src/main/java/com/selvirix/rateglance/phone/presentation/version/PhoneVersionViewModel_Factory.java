/*
 * Builds PhoneVersionViewModel from a Context, a VersionCheckSource and a set of WakeListener
 * entries, each kept in an untyped Provider. get reads all three providers on every call, casts
 * the values and passes them to newInstance in constructor order. create is a static shortcut for
 * the constructor. Since the providers carry no type, the order of arguments in the constructor,
 * in create and in get must match newInstance.
 */
package com.selvirix.rateglance.phone.presentation.version;

import android.content.Context;

import java.util.Set;

import unnamed.VersionCheckSource;
import unnamed.WakeListener;
import javax.inject.Provider;

public final class PhoneVersionViewModel_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider repoProvider;

  private final Provider postRefreshActionsProvider;

  public PhoneVersionViewModel_Factory(Provider contextProvider,
      Provider repoProvider,
      Provider postRefreshActionsProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
  }

  @Override
  public PhoneVersionViewModel get() {
    // A provider that returns the wrong type fails here with ClassCastException. The Set cast is
    // raw, so its elements are not checked.
    return newInstance((Context) contextProvider.get(), (VersionCheckSource) repoProvider.get(), (Set) postRefreshActionsProvider.get());
  }

  public static PhoneVersionViewModel_Factory create(Provider contextProvider,
      Provider repoProvider,
      Provider postRefreshActionsProvider) {
    return new PhoneVersionViewModel_Factory(contextProvider, repoProvider, postRefreshActionsProvider);
  }

  public static PhoneVersionViewModel newInstance(Context context, VersionCheckSource repo,
      Set<WakeListener> postRefreshActions) {
    return new PhoneVersionViewModel(context, repo, postRefreshActions);
  }
}
