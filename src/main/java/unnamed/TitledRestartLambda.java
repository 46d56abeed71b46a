/*
 * Keeps a title and a content callback so one TitledContainer call can be repeated. invoke calls
 * OnboardingUi.TitledContainer with them and with the stored flags, bit 0 set, passed through
 * updateChangedFlags. The Integer argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs TitledContainer. */
public final class TitledRestartLambda implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final kotlin.jvm.functions.Function0 content;
    public final int changed;

    public TitledRestartLambda(String title, kotlin.jvm.functions.Function0 content, int changed) {
        this.title = title;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        OnboardingUi.TitledContainer(title, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
