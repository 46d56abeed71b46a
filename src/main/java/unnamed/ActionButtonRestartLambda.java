package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs ActionButton. */
public final class ActionButtonRestartLambda implements Function2<Composer, Integer, Unit> {
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int defaults;
    public final int kind;

    public ActionButtonRestartLambda(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, int changed, int defaults, int kind) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        OnboardingUi.ActionButton(text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
