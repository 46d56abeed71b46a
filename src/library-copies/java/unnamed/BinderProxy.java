/*
 * Adds nothing to BaseBinderProxy: the binder, string and int go straight to its constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BaseBinderProxy {
    public BinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
