/*
 * A restart lambda: when Compose recomposes the free-start page's scope by itself, it re-calls
 * OnboardingUi.FreeStartPage with the three callbacks and the restore flag captured from the first
 * call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs FreeStartPage. */
public final class FreeStartRestartLambda implements Function2<Composer, Integer, Unit> {
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onExplore;
    public final kotlin.jvm.functions.Function0 onRestore;
    /**
     * Captured when the lambda is built, so a re-run shows the value of that call and not any
     * later one.
     */
    public final boolean restoreInProgress;
    /**
     * The first call's changed mask. Invoke sets its lowest bit and passes it through
     * updateChangedFlags, ignoring the Integer it receives.
     */
    public final int changed;

    public FreeStartRestartLambda(kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onExplore, kotlin.jvm.functions.Function0 onRestore, boolean restoreInProgress, int changed) {
        this.onStart = onStart;
        this.onExplore = onExplore;
        this.onRestore = onRestore;
        this.restoreInProgress = restoreInProgress;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // There is no default mask here, unlike GradientDividers' restart lambda.
        OnboardingUi.FreeStartPage(onStart, onExplore, onRestore, restoreInProgress, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
