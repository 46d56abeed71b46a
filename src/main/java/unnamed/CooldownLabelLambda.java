/*
 * Shows a cooldown chip's label: invoke resolves the label string resource and hands it with
 * selected to AlertComposables.m, skipping the work when Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A cooldown chip's label (both variants of AlertCooldownLambda's cooldown rows). */
public final class CooldownLabelLambda implements Function2 {
    public final boolean selected;
    public final int label;
    public final int variant;

    public CooldownLabelLambda(boolean selected, int label, int variant) {
        this.selected = selected;
        this.label = label;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The low two bits of changed equal to 2 mean no input changed; if the composer is also
        // skipping, the group is skipped and the earlier label stays.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AlertComposables.m(StringResources_androidKt.stringResource(this.label, composer, 0), this.selected, 0.0f, 0.0f, false, composer, 24576, 12);
        return Unit.INSTANCE;
    }
}
