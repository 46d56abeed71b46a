/*
 * Wraps a no-argument function as a platform back-invocation callback, and attaches or detaches
 * such callbacks through the dispatcher found from a view. Register and unregister accept any
 * Object. They do nothing unless it is an OnBackInvokedCallback and the view yields a dispatcher,
 * so the same instance must be passed to both for unregistering to take effect.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackKt {
    public static final OnBackInvokedCallback createCallback(Function0 onBack) {
        return new OnBackCallbackAdapter(1, onBack);
    }

    public static final void registerCallback(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                // Priority 0 is the dispatcher's default priority.
                findOnBackInvokedDispatcher.registerOnBackInvokedCallback(0, (OnBackInvokedCallback) callback);
            }
        }
    }

    public static final void unregisterCallback(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
            }
        }
    }
}
