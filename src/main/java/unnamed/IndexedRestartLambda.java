/*
 * Restarts one of two onboarding composables on recomposition. The constructor that built the
 * instance decides which one runs, and that choice is recorded only by whether columnScope is
 * null. The two int fields mean different things for each constructor.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Re-runs SectionSpacer (built with a column scope) or PageDots (built with the current page and a modifier). */
public final class IndexedRestartLambda implements Function2<Composer, Integer, Unit> {
    public final int first;
    public final int second;
    public final ColumnScope columnScope;
    public final Modifier modifier;

    /**
     * Column-scope form: first holds the changed flags and second the kind. Modifier stays null,
     * so invoke takes the SectionSpacer branch.
     */
    public IndexedRestartLambda(int changed, int kind, ColumnScope columnScope) {
        this.first = changed;
        this.second = kind;
        this.columnScope = columnScope;
        this.modifier = null;
    }

    /**
     * Page form: first is the current page and second the changed flags. ColumnScope is null,
     * which sends invoke to PageDots.
     */
    public IndexedRestartLambda(int currentPage, int changed, Modifier modifier) {
        this.first = currentPage;
        this.second = changed;
        this.columnScope = null;
        this.modifier = modifier;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        if (columnScope != null) {
            OnboardingUi.SectionSpacer(columnScope, composer, RecomposeScopeImplKt.updateChangedFlags(first | 1));
        } else {
            OnboardingUi.PageDots(first, RecomposeScopeImplKt.updateChangedFlags(second | 1), composer, modifier);
        }
        return Unit.INSTANCE;
    }
}
