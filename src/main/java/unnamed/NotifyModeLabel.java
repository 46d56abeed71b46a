/*
 * Draws one chip label for the alert editor. The index chooses a condition or notify-mode string,
 * and the enabled flag is passed along to the chip composable.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.selvirix.rateglance.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The editor's chip labels: cases 0-4 and 9-13 of the merged RateWidgetComposeLambda (condition and
 * notify-mode labels), for the alert editor alone; cases 9-13 repeat 2-4 and 0-1.
 */
public final class NotifyModeLabel implements Function2 {
    public final boolean enabled;
    public final int index;

    public NotifyModeLabel(boolean enabled, int index) {
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // whole group is skipped, so an unchanged label is not redrawn.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        int label;
        switch (this.index) {
            case 0: case 12: label = R.string.alert_condition_above_short; break;
            case 1: case 13: label = R.string.alert_condition_below_short; break;
            case 2: case 9: label = R.string.alert_notify_mode_repeat; break;
            case 3: case 10: label = R.string.alert_notify_mode_cooldown; break;
            // Every index not listed above, including 4 and 11, falls to the once label.
            default: label = R.string.alert_notify_mode_once; break;
        }
        AlertComposables.m(StringResources_androidKt.stringResource(label, composer, 0), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
        return Unit.INSTANCE;
    }
}
