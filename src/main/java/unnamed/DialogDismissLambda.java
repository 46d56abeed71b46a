/*
 * Compose calls this with a Composer and a changed mask. Unless Compose reports it may skip, it
 * hands the shared pending state to AlertListParts.dismissDelete to draw the dialog's dismiss
 * content.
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

/** The delete dialog's cancel button (kind 1). */
public final class DialogDismissLambda implements Function2 {
    /**
     * The state the dialog's other parts also hold; invoke passes it on unread.
     */
    public final MutableState pending;
    public final int kind;

    public DialogDismissLambda(MutableState pending, int kind) {
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Low two bits equal to 2 mean no input changed. For example, changed 2 with a skipping
        // composer skips the group, while changed 0 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        AlertListParts.dismissDelete(this.pending, composer, 0);
        return Unit.INSTANCE;
    }
}
