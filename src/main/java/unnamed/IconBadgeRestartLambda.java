/*
 * Restarts the onboarding icon badge when Compose recomposes its scope, replaying the stored icon
 * and changed flags into OnboardingUi.IconBadge.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs IconBadge. */
public final class IconBadgeRestartLambda implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final int kind;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public IconBadgeRestartLambda(int changed, int kind, androidx.compose.ui.graphics.vector.ImageVector icon) {
        this.changed = changed;
        this.kind = kind;
        this.icon = icon;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Sets the lowest bit of the saved flags before updateChangedFlags translates them for the
        // new call.
        OnboardingUi.IconBadge(icon, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
