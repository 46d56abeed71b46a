/*
 * Builds the preference key for a provider by prefixing the given string with "provider:", so
 * "abc" becomes "provider:abc"; the delegates argument is only null-checked.
 */
package unnamed;

public final class AppManagerDelegates {
    public static final KProperty[] properties = {new DelegatePropertyRef(CallableReference.NO_RECEIVER, AppManagerDelegates.class, "appManagerDataStore", "getAppManagerDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};

    public static final PreferenceKey providerKey(AppManagerDelegates appManagerDelegates, String str) {
        appManagerDelegates.getClass();
        return new PreferenceKey("provider:" + str);
    }
}
