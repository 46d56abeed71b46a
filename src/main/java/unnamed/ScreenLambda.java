/*
 * Draws one of the alert list's bars as a composable lambda. Kind 1 calls AlertListParts.topBar
 * and any other kind calls AlertListParts.bottomBar, each with the same action and delete-mode
 * state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The alert list's bars: kind 1 the top bar (back, delete mode), kind 2 the bottom bar (add). */
public final class ScreenLambda implements Function2 {
    public final Function0 action;
    public final MutableState deleteMode;
    public final int kind;

    public ScreenLambda(Function0 action, MutableState deleteMode, int kind) {
        this.action = action;
        this.deleteMode = deleteMode;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The low two bits of the changed flags equal 2 when nothing changed and no rerun is
        // forced; then, if the composer may skip, the whole group is skipped. For example, 2 skips
        // while skipping, and 3 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (this.kind == 1) {
            AlertListParts.topBar(this.action, this.deleteMode, composer, 0);
        } else {
            AlertListParts.bottomBar(this.action, this.deleteMode, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
