/*
 * Repeats one of two onboarding composable calls from two stored arguments, chosen by kind. The
 * stored flags get bit 0 set and pass through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs a two-argument onboarding composable: kind 6 CurrencyScreen, else FeatureRow. */
public final class TwoArgRestartLambda implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final int kind;
    /**
     * Typed by kind: for 6 the view model and a callback, otherwise an icon and its text.
     */
    public final Object first;
    public final Object second;

    public TwoArgRestartLambda(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The casts match kind; arguments stored for the other kind fail here with a
        // ClassCastException.
        if (kind == 6) {
            OnboardingUi.CurrencyScreen((com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel) first,
                    (kotlin.jvm.functions.Function0) second, composer, flags);
        } else {
            OnboardingUi.FeatureRow((androidx.compose.ui.graphics.vector.ImageVector) first, (String) second, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
