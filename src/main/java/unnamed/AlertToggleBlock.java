/*
 * Stores the four arguments and two flag words of one AlertComposables.l call and repeats the call
 * with the Composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AlertComposables.l, an editor chip. */
public final class AlertToggleBlock implements Function2 {
    public final boolean z;
    public final Function0 h;
    public final Modifier ou;
    public final Function2 b;
    public final int i;
    public final int i1;

    public AlertToggleBlock(boolean z, Function0 h, Modifier ou, Function2 b, int i, int i1) {
        this.z = z;
        this.h = h;
        this.ou = ou;
        this.b = b;
        this.i = i;
        this.i1 = i1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // i is passed with bit 0 set through updateChangedFlags, and i1 is passed unchanged; for i
        // = 0 the call receives updateChangedFlags(1).
        AlertComposables.l(this.z, this.h, this.ou, this.b, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.i | 1), this.i1);
        return Unit.INSTANCE;
    }
}
