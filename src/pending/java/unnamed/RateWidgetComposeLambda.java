/*
 * One Compose content lambda class whose index, fixed at construction, picks one of nineteen
 * bodies in invoke: cases 0 to 17 plus a default. Most cases render AlertComposables.m with a
 * condition or notify-mode string and the enabled flag. Cases 6 and 7 draw the cf0.q icon with a
 * tint chosen by enabled. The rest pass enabled, composer and changed to widget helper functions
 * and return their result, while every inline body returns nv3.a.
 */
package unnamed;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.widget.RateListPairColorPickerKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.common.WidgetColorPickerKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;

public final class RateWidgetComposeLambda implements l01 {
    /**
     * Selects the body; any value outside 0 to 17 reaches the default branch.
     */
    public final int index;
    /**
     * Passed to every body: to AlertComposables.m, to the tint choice in cases 6 and 7, and to
     * each delegate.
     */
    public final boolean enabled;

    /**
     * Takes enabled first and index second, the reverse of the field order.
     */
    public RateWidgetComposeLambda(boolean enabled, int index) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        boolean enabled = this.enabled;
        // Shared return value for the inline bodies.
        nv3 unit = nv3.a;
        switch (index) {
            case 0: {
                q50 composer = (q50) composerArg;
                // Skip guard repeated in every inline case: when the low two bits of changedArg
                // equal 2 and C() on the composer returns true, it calls R() and returns before
                // drawing; otherwise the body runs.
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Shows the alert_condition_above_short string with the enabled flag. The
                // remaining arguments 0, 0 and false and the flags 24576 and 12 are the same in
                // every AlertComposables.m call here.
                AlertComposables.m(x42.z(composer, R.string.alert_condition_above_short), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 1: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Same call as case 0, but with the below string.
                AlertComposables.m(x42.z(composer, R.string.alert_condition_below_short), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 2: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Repeat notify-mode label; case 9 renders the same.
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_repeat), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 3: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Cooldown label; case 10 renders the same.
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_cooldown), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 4: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Once label; case 11 renders the same.
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_once), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 5:
                // This case has no inline skip guard; the delegate receives the raw changedArg,
                // and its return value is passed back.
                return FreeformEditorPanelKt.u(enabled, (q50) composerArg, (Integer) changedArg);
            case 6: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // The icon uses the dismiss_trial_expired_banner string as its description;
                // enabled picks tint field m from the x10.a lookup, and disabled picks field s.
                k81 icon = cf0.q();
                String description = x42.z(composer, R.string.dismiss_trial_expired_banner);
                long tint;
                if (enabled) {
                    ((x50) composer).Y(1009929074);
                    tint = ((w10) ((x50) composer).l(x10.a)).m;
                    ((x50) composer).q(false);
                } else {
                    ((x50) composer).Y(1010074805);
                    tint = ((w10) ((x50) composer).l(x10.a)).s;
                    ((x50) composer).q(false);
                }
                // Passes 18 to d.j, where case 7 passes 20.
                v71.a(icon, description, androidx.compose.foundation.layout.d.j(lu1.a, 18.0f), tint, composer, 384, 0);
                return unit;
            }
            case 7: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Same icon without a description; enabled uses field w, and disabled uses field s
                // passed to p10.b with 0.3.
                k81 icon = cf0.q();
                long tint;
                if (enabled) {
                    ((x50) composer).Y(2011512873);
                    tint = ((w10) ((x50) composer).l(x10.a)).w;
                    ((x50) composer).q(false);
                } else {
                    ((x50) composer).Y(2011515254);
                    tint = p10.b(0.3f, ((w10) ((x50) composer).l(x10.a)).s);
                    ((x50) composer).q(false);
                }
                v71.a(icon, (String) null, androidx.compose.foundation.layout.d.j(lu1.a, 20.0f), tint, composer, 432, 0);
                return unit;
            }
            case 8:
                // Delegates to RateListPairColorPickerKt.f the same way case 5 delegates to its
                // helper.
                return RateListPairColorPickerKt.f(enabled, (q50) composerArg, (Integer) changedArg);
            case 9: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Duplicates case 2, so changing one label does not change the other.
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_repeat), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 10: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_cooldown), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 11: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                AlertComposables.m(x42.z(composer, R.string.alert_notify_mode_once), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 12: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                // Cases 12 and 13 duplicate cases 0 and 1.
                AlertComposables.m(x42.z(composer, R.string.alert_condition_above_short), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 13: {
                q50 composer = (q50) composerArg;
                if ((((Integer) changedArg).intValue() & 3) == 2) {
                    x50 composerImpl = (x50) composer;
                    if (composerImpl.C()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                AlertComposables.m(x42.z(composer, R.string.alert_condition_below_short), this.enabled, 0.0f, 0.0f, false, composer, 24576, 12);
                return unit;
            }
            case 14:
                // Cases 14 to 17 and the default forward enabled, composer and changed unchanged
                // to widget helpers, with no skip guard of their own here.
                return TrendWidgetConfigActivityKt.E(enabled, (q50) composerArg, (Integer) changedArg);
            case 15:
                return WidgetColorPickerKt.m(enabled, (q50) composerArg, (Integer) changedArg);
            case 16:
                return WidgetColorPickerKt.l(enabled, (q50) composerArg, (Integer) changedArg);
            case 17:
                return WidgetColorPickerKt.j(enabled, (q50) composerArg, (Integer) changedArg);
            default:
                // Also reached by negative indexes and by any index above 17.
                return WidgetColorPickerKt.a(enabled, (q50) composerArg, (Integer) changedArg);
        }
    }
}
