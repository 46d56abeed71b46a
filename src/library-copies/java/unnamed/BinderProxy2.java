/*
 * Returns whatever IBinder is currently stored in the public field from asBinder. The field may be
 * assigned after construction, so asBinder can return null if nothing was set.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 implements r71 {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
