/*
 * Keeps the six strings, the modifier and the two flag words of one AlertComposables.c call, and
 * repeats the call when invoked with a Composer.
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

/** Restart lambda of AlertComposables.c, the title row. */
public final class AlertTitleRowBlock implements Function2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final Modifier ou;
    public final int i;
    public final int i1;

    /**
     * All six text arguments are String and are stored and passed in the same a-to-f order;
     * swapping two compiles but shows the wrong text.
     */
    public AlertTitleRowBlock(String a, String b, String c, String d, String e, String f, Modifier ou, int i, int i1) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.ou = ou;
        this.i = i;
        this.i1 = i1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // i gains bit 0, the force bit, before updateChangedFlags, while i1 reaches c as stored.
        AlertComposables.c(this.a, this.b, this.c, this.d, this.e, this.f, this.ou, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1), this.i1);
        return Unit.INSTANCE;
    }
}
