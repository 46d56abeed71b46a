/*
 * A state-change listener whose kind picks its reaction: kind 0 cancels pending input events on
 * the activity's decor view at ON_STOP, and any other kind forwards to x30.b.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowInputCanceller implements xl1 {
    public final x30 activity;
    public final int kind;

    public WindowInputCanceller(x30 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(zl1 source, rl1 event) {
        switch (this.kind) {
            case 0:
                if (event == rl1.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView does not create a decor view, so a window that never built
                        // one is left alone.
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                x30.b(this.activity, source, event);
                return;
        }
    }
}
