/*
 * What get returns depends on change. With 0, context is treated as a Provider of Context, and the
 * Context's package name is returned. A null name is rejected through
 * TransportContextLoader.throwNullPointer. With any other value, the stored object is returned
 * unchanged.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class PackageNameProvider implements DaggerFactory {

    public final int change;
    public final Object context;

    public PackageNameProvider(int change, Object context) {
        this.change = change;
        this.context = context;
    }

    @Override
    public final Object get() {
        String packageName = null;
        int changeState = change;
        Object factory = context;
        switch (changeState) {
            case 0:
                // The Context is fetched on every get call, so the package name is never cached.
                packageName = ((Context) ((Provider) factory).get()).getPackageName();
                if (packageName == null) {
                    TransportContextLoader.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
        }
        switch (changeState) {
            case 0:
                return packageName;
            default:
                return factory;
        }
    }
}
