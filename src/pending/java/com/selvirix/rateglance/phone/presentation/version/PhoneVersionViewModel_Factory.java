package com.selvirix.rateglance.phone.presentation.version;

import android.content.Context;

import java.util.Set;

import unnamed.VersionCheckSource;
import unnamed.WakeListener;
import unnamed.bh2;
import unnamed.hn2;

public final class PhoneVersionViewModel_Factory implements hn2 {
  private final hn2 contextProvider;

  private final hn2 repoProvider;

  private final hn2 postRefreshActionsProvider;

  public PhoneVersionViewModel_Factory(hn2 contextProvider,
      hn2 repoProvider,
      hn2 postRefreshActionsProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
    this.postRefreshActionsProvider = postRefreshActionsProvider;
  }

  @Override
  public bh2 get() {
    // All three providers are resolved on every get(). The Set cast is unchecked, so element types
    // are not verified here.
    return newInstance((Context) contextProvider.get(), (VersionCheckSource) repoProvider.get(), (Set) postRefreshActionsProvider.get());
  }

  public static PhoneVersionViewModel_Factory create(hn2 contextProvider,
      hn2 repoProvider,
      hn2 postRefreshActionsProvider) {
    // Arguments are positional and share the type hn2, so their order must match the constructor
    // or a cast fails in get().
    return new PhoneVersionViewModel_Factory(contextProvider, repoProvider, postRefreshActionsProvider);
  }

  public static bh2 newInstance(Context context, VersionCheckSource repo,
      Set<WakeListener> postRefreshActions) {
    return new bh2(context, repo, postRefreshActions);
  }
}
