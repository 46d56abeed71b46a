/*
 * A restart lambda: when Compose recomposes GradientDividers' scope by itself, it re-calls
 * OnboardingUi.GradientDividers with the insets and masks captured from the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs GradientDividers. */
public final class DividersRestartLambda implements Function2<Composer, Integer, Unit> {
    public final androidx.compose.foundation.layout.WindowInsets topInsets;
    public final androidx.compose.foundation.layout.WindowInsets bottomInsets;
    /**
     * The first call's changed mask. Invoke sets its lowest bit and lets updateChangedFlags
     * rewrite the mask for the re-run, instead of using the Integer Compose passes.
     */
    public final int changed;
    /**
     * The default-argument mask, handed back unchanged so any parameter left at its default stays
     * defaulted on the re-run.
     */
    public final int defaults;
    public final int kind;

    public DividersRestartLambda(androidx.compose.foundation.layout.WindowInsets topInsets, androidx.compose.foundation.layout.WindowInsets bottomInsets, int changed, int defaults, int kind) {
        this.topInsets = topInsets;
        this.bottomInsets = bottomInsets;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The second argument is ignored; only the stored masks describe the call being repeated.
        OnboardingUi.GradientDividers(topInsets, bottomInsets, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
