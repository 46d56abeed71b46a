/*
 * A restart lambda: when Compose recomposes a feature card's scope by itself, it re-calls
 * OnboardingUi.FeatureCard with the icon, texts and test tag captured from the first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs FeatureCard. */
public final class FeatureCardRestartLambda implements Function2<Composer, Integer, Unit> {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String title;
    public final String description;
    public final String testTag;
    /**
     * The first call's changed mask, reused on every re-run because the Integer Compose passes to
     * invoke is ignored.
     */
    public final int changed;
    public final int kind;

    public FeatureCardRestartLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String description, String testTag, int changed, int kind) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.testTag = testTag;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Setting the lowest bit before updateChangedFlags marks the re-run as forced. FeatureCard
        // takes no default mask, so none is passed.
        OnboardingUi.FeatureCard(icon, title, description, testTag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
