/*
 * Holds the arguments of one ProgressScaffold call so the call can be made again. When invoked
 * with a composer, it calls OnboardingUi.ProgressScaffold with the same pager state, progress
 * flag, insets and content, then returns Unit. The Integer argument is not read; the flags come
 * from the stored changed value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Re-runs ProgressScaffold. */
public final class ScaffoldRestartLambda implements Function2<Composer, Integer, Unit> {
    public final androidx.compose.foundation.pager.PagerState pagerState;
    public final boolean hideProgress;
    public final androidx.compose.foundation.layout.WindowInsets topInsets;
    public final androidx.compose.foundation.layout.WindowInsets bottomInsets;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;

    public ScaffoldRestartLambda(androidx.compose.foundation.pager.PagerState pagerState, boolean hideProgress, androidx.compose.foundation.layout.WindowInsets topInsets, androidx.compose.foundation.layout.WindowInsets bottomInsets, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.pagerState = pagerState;
        this.hideProgress = hideProgress;
        this.topInsets = topInsets;
        this.bottomInsets = bottomInsets;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Bit 0 is set on the stored flags before updateChangedFlags, so the rerun goes through
        // ProgressScaffold's body rather than skipping it.
        OnboardingUi.ProgressScaffold(pagerState, hideProgress, topInsets, bottomInsets, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
