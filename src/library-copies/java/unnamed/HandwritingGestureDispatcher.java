/*
 * Stateless singleton that hands Android handwriting gestures to p41.a, either to perform them or
 * to preview them against a state and a selection. Without a state, performing reports code 3 and
 * previewing returns false, and p41 is not called. The perform result code goes to the caller's
 * IntConsumer, through the executor when one is given.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class HandwritingGestureDispatcher {
    public static final HandwritingGestureDispatcher INSTANCE = new HandwritingGestureDispatcher();

    public final void dispatchHandwritingGesture(kl1 state, bm3 selection, HandwritingGesture handwritingGesture, uz3 config, Executor executor, IntConsumer intConsumer, j01 callback) {
        int i;
        if (state != null) {
            p41 api = p41.a;
            i = api.i(state, handwritingGesture, selection, config, callback);
        } else {
            // Code 3 stands in for the perform result when no state is attached.
            i = 3;
        }
        // With a null consumer the gesture still runs, but its result code is dropped.
        if (intConsumer != null) {
            if (executor != null) {
                // With an executor, the consumer gets the code from a zi Runnable on that
                // executor, not on this thread.
                executor.execute(new zi(intConsumer, i));
            } else {
                intConsumer.accept(i);
            }
        }
    }

    public final boolean dispatchPreviewableGesture(kl1 state, bm3 selection, PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
        if (state != null) {
            return p41.a.A(state, previewableHandwritingGesture, selection, cancellationSignal);
        }
        return false;
    }
}
