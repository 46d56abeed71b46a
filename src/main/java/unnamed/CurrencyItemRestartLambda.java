/*
 * Keeps every argument of OnboardingUi.CurrencyItem with its changed flags, so invoke can call
 * CurrencyItem again with the same code, selection, click handler and trailing content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs CurrencyItem. */
public final class CurrencyItemRestartLambda implements Function2<Composer, Integer, Unit> {
    public final String currencyCode;
    public final boolean isSelected;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda trailing;
    public final int changed;

    public CurrencyItemRestartLambda(String currencyCode, boolean isSelected, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda trailing, int changed) {
        this.currencyCode = currencyCode;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // The changed flags gain their lowest bit and pass through updateChangedFlags; the
        // composer comes from the caller of invoke and the Integer argument is ignored.
        OnboardingUi.CurrencyItem(currencyCode, isSelected, onClick, trailing, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
