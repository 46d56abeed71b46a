/*
 * Composes the delete action's icon through AlertListParts.deleteIcon with two captured strings,
 * skipping when Compose allows.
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

/** Kind 1: the delete action's icon, described with the pair. */
public final class AlertTextContent implements Function2 {
    public final String s;
    public final int kind;
    public final String s1;

    public AlertTextContent(String s, int kind, String s1) {
        this.s = s;
        this.kind = kind;
        this.s1 = s1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // A word of 2 with a skipping composer skips; 0, 1 or 3 run the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // s goes first and s1 second; both are String, so the compiler does not catch a swap.
        AlertListParts.deleteIcon(this.s, this.s1, composer, 0);
        return Unit.INSTANCE;
    }
}
