/*
 * Keeps the s, z and flag arguments of one AlertComposables.i call so Compose can run it again.
 * Each invoke takes the Composer from its first argument and repeats the call with the stored
 * values.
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

/** Restart lambda of AlertComposables.i, a rule's status line. */
public final class AlertHeaderBlock implements Function2 {
    public final String s;
    public final boolean z;
    public final int i;

    public AlertHeaderBlock(String s, boolean z, int i) {
        this.s = s;
        this.z = z;
        this.i = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The stored flags get bit 1 set, then updateChangedFlags adjusts them for this repeated
        // call.
        AlertComposables.i(this.s, this.z, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1));
        return Unit.INSTANCE;
    }
}
