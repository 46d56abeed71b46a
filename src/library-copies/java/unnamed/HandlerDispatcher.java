/*
 * Pairs a Handler bound to the main Looper with the DispatchTarget passed in at construction, and
 * exposes both as final fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DispatchTarget dispatcher;

    public HandlerDispatcher(DispatchTarget dispatcher) {
        this.dispatcher = dispatcher;
    }
}
