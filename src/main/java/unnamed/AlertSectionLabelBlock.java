/*
 * Stores the five arguments and two flag words of one AlertComposables.m call and repeats that
 * call when invoked with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AlertComposables.m, a chip's label. */
public final class AlertSectionLabelBlock implements Function2 {
    public final String s;
    public final boolean z;
    public final float f;
    public final float f1;
    public final boolean z1;
    public final int i;
    public final int i1;

    public AlertSectionLabelBlock(String s, boolean z, float f, float f1, boolean z1, int i, int i1) {
        this.s = s;
        this.z = z;
        this.f = f;
        this.f1 = f1;
        this.z1 = z1;
        this.i = i;
        this.i1 = i1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // i gets bit 0, the force bit, and goes through updateChangedFlags, while i1 is handed
        // over exactly as stored.
        AlertComposables.m(this.s, this.z, this.f, this.f1, this.z1, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.i | 1), this.i1);
        return Unit.INSTANCE;
    }
}
