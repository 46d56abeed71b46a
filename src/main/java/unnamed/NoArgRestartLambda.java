/*
 * Restarts a parameterless onboarding composable during recomposition, picking it by kind and
 * passing along the saved changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs a parameterless onboarding composable: kind 4 FreeTrialInfo, else StatusBarEffect. */
public final class NoArgRestartLambda implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final int kind;

    public NoArgRestartLambda(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The flags are computed once, with the lowest bit set, and handed to whichever composable
        // the kind selects.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 4) {
            OnboardingUi.FreeTrialInfo(composer, flags);
        } else {
            OnboardingUi.StatusBarEffect(composer, flags);
        }
        return Unit.INSTANCE;
    }
}
