/*
 * Builds an Android OnBackAnimationCallback by passing the three callbacks, in the same order, to
 * a new BackCallbackImpl.
 */
package unnamed;

import android.window.OnBackAnimationCallback;

public abstract class BackCallbackFactory {

    public static final OnBackAnimationCallback create(Function0 onPredictiveBack,
            WakeWorkerHelper onBackStarted, BackProgressScope onBackProgressed) {
        return new BackCallbackImpl(onPredictiveBack, onBackStarted, onBackProgressed);
    }
}
