/*
 * Keeps the z, ou and flag arguments of one AlertComposables.o call so Compose can run that call
 * again. Each invoke takes the Composer from its first argument and repeats the call with the
 * stored values.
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

/** Restart lambda of AlertComposables.o, the empty list. */
public final class AlertEmptyStateBlock implements Function2 {
    public final boolean z;
    public final Modifier ou;
    public final int i;

    public AlertEmptyStateBlock(boolean z, Modifier ou, int i) {
        this.z = z;
        this.ou = ou;
        this.i = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Bit 1 is set on the stored flags before updateChangedFlags adjusts them for this
        // repeated call.
        AlertComposables.o(this.z, this.ou, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1));
        return Unit.INSTANCE;
    }
}
