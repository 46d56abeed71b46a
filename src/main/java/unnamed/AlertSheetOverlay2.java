/*
 * Draws the delete dialog's confirm button as a two-argument composable lambda. It hands the view
 * model, the rule and a shared pending state to AlertListParts.confirmDelete, unless Compose may
 * skip.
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

/** The delete dialog's confirm button (kind 0). */
public final class AlertSheetOverlay2 implements Function2 {
    public final com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel viewModel;
    public final com.selvirix.rateglance.shared.domain.model.AlertRule rule;
    /**
     * This is the state holder itself, not its value, so confirmDelete can read and write the same
     * object that the creator of this lambda holds.
     */
    public final MutableState pending;
    public final int kind;

    public AlertSheetOverlay2(com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel viewModel, com.selvirix.rateglance.shared.domain.model.AlertRule rule, MutableState pending, int kind) {
        this.viewModel = viewModel;
        this.rule = rule;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When (changed & 3) == 2, meaning bit 1 is set and bit 0 is clear, and the composer is
        // skipping, the previous button stays in place. A word of 3 forces a run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AlertListParts.confirmDelete(this.viewModel, this.rule, this.pending, composer, 0);
        return Unit.INSTANCE;
    }
}
