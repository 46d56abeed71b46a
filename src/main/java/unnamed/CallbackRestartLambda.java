/*
 * Stores ContentHost's content and changed flags so that invoke, given a composer, calls
 * ContentHost again with the same content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs ContentHost. */
public final class CallbackRestartLambda implements Function2<Composer, Integer, Unit> {
    public final kotlin.jvm.functions.Function0 content;
    public final int changed;
    public final int kind;

    public CallbackRestartLambda(kotlin.jvm.functions.Function0 content, int changed, int kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Sets the lowest changed bit, which Compose reads as a forced run, then passes the flags
        // through updateChangedFlags; the Integer argument is ignored.
        OnboardingUi.ContentHost(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
