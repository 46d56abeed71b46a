package unnamed;

import android.content.Context;

import androidx.compose.animation.core.Animatable;

import com.selvirix.rateglance.worker.ScreenWakeWorker;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * With caseIndex 0 the target must be an Animatable; with any other index it must be a
 * ScreenWakeWorker. Otherwise the casts in create and invokeSuspend fail.
 */
public final class WakeCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final int caseIndex;
    public final Object target;
    public int label;

    public WakeCoroutine(int i, Continuation resumableContinuation, Object obj) {
        super(1, resumableContinuation);
        this.target = obj;
        this.caseIndex = i;
    }

    @Override
    public final Continuation create(Continuation resumableContinuation) {
        switch (this.caseIndex) {
            case 0:
                return new WakeCoroutine(0, resumableContinuation, (Animatable) this.target);
            default:
                return new WakeCoroutine(1, resumableContinuation, (ScreenWakeWorker) this.target);
        }
    }

    /**
     * Builds a fresh instance per call and runs its body at once. Case 1 never suspends, so it
     * finishes before invoke returns unit; case 0 returns what stop() returns.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ((WakeCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
            default:
                ((WakeCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Rethrows if resumed with a failure result, before any work is done.
                ResultKt.throwOnFailure(obj);
                // Animatable's own body here calls its private endAnimation(), which Java can't
                // reach; its public stop() runs that same call (and may suspend: label 1 is the
                // resume after it).
                if (this.label != 0) {
                    return Unit.INSTANCE;
                }
                this.label = 1;
                return ((Animatable) this.target).stop(this);
            default:
                ResultKt.throwOnFailure(obj);
                ScreenWakeWorker screenWakeWorker = (ScreenWakeWorker) this.target;
                // Calls each listener in the set's iteration order with the application context.
                // An exception from one stops the rest.
                for (WakeListener wakeListener : (Set<WakeListener>) screenWakeWorker.postRefreshActions) {
                    Context applicationContext = screenWakeWorker.getApplicationContext();
                    wakeListener.onWake(applicationContext);
                }
                return Unit.INSTANCE;
        }
    }
}
