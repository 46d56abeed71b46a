package unnamed;

import android.content.Context;

import com.selvirix.rateglance.worker.ScreenWakeWorker;

import java.util.Set;

/**
 * With caseIndex 0 the target must be a WakeWorkerHelper; with any other index it must be a
 * ScreenWakeWorker. Otherwise the casts in create and invokeSuspend fail.
 */
public final class WakeCoroutine extends BaseContinuation implements ComposeFunction {
    public final int caseIndex;
    public final Object target;

    public WakeCoroutine(int i, ResumableContinuation resumableContinuation, Object obj) {
        super(1, resumableContinuation);
        this.target = obj;
        this.caseIndex = i;
    }

    @Override
    public final ResumableContinuation create(ResumableContinuation resumableContinuation) {
        switch (this.caseIndex) {
            case 0:
                return new WakeCoroutine(0, resumableContinuation, (WakeWorkerHelper) this.target);
            default:
                return new WakeCoroutine(1, resumableContinuation, (ScreenWakeWorker) this.target);
        }
    }

    /**
     * Builds a fresh instance per call and runs its body at once. The body never suspends, so it
     * finishes before invoke returns unit.
     */
    @Override // unnamed.ComposeFunction
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((WakeCoroutine) create((ResumableContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                ((WakeCoroutine) create((ResumableContinuation) obj)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Rethrows if resumed with a failure result, before any work is done.
                ResultChecks.throwOnFailure(obj);
                WakeWorkerHelper.handle((WakeWorkerHelper) this.target);
                return UnitValue.INSTANCE;
            default:
                ResultChecks.throwOnFailure(obj);
                ScreenWakeWorker screenWakeWorker = (ScreenWakeWorker) this.target;
                // Calls each listener in the set's iteration order with the application context.
                // An exception from one stops the rest.
                for (WakeListener wakeListener : (Set<WakeListener>) screenWakeWorker.postRefreshActions) {
                    Context applicationContext = screenWakeWorker.getApplicationContext();
                    wakeListener.onWake(applicationContext);
                }
                return UnitValue.INSTANCE;
        }
    }
}
