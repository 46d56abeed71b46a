/*
 * Re-runs OnboardingUi.RestoreScreen with the view model, callbacks and restore flag captured at
 * construction, passing along the composer it is handed each time.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs RestoreScreen. */
public final class RestoreScreenRestartLambda implements Function2<Composer, Integer, Unit> {
    public final com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel currencyState;
    public final kotlin.jvm.functions.Function0 onRestore;
    public final kotlin.jvm.functions.Function0 onDone;
    public final boolean restoreInProgress;
    /**
     * The caller's changed flags from the first run, reused on every re-run.
     */
    public final int changed;

    public RestoreScreenRestartLambda(com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel currencyState, kotlin.jvm.functions.Function0 onRestore, kotlin.jvm.functions.Function0 onDone, boolean restoreInProgress, int changed) {
        this.currencyState = currencyState;
        this.onRestore = onRestore;
        this.onDone = onDone;
        this.restoreInProgress = restoreInProgress;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The Integer argument is ignored; the saved flags get their low bit set before
        // updateChangedFlags adjusts them for RestoreScreen.
        OnboardingUi.RestoreScreen(currencyState, onRestore, onDone, restoreInProgress, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
