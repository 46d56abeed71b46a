/*
 * Captures a composable lambda and its changed flags, then on invoke re-runs one of two
 * OnboardingUi hosts with them, chosen by kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs a content host: kind 2 OnboardingBackground, else ButtonHost. */
public final class ContentRestartLambda implements Function2<Composer, Integer, Unit> {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;
    public final int kind;

    public ContentRestartLambda(androidx.compose.runtime.internal.ComposableLambda content, int changed, int kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Flags are worked out once for both branches; the lowest bit set by changed | 1 forces
        // the re-run.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only kind 2 reaches OnboardingBackground; any other value, such as 0 or 3, falls to
        // ButtonHost.
        if (kind == 2) {
            OnboardingUi.OnboardingBackground(content, composer, flags);
        } else {
            OnboardingUi.ButtonHost(content, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
