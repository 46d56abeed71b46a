/*
 * Keeps every argument of one AlertComposables.g call in final fields. When invoked with a
 * Composer and a flag word, it repeats that call with the same arguments, so the card can be
 * composed again on its own. Two flag words travel with the arguments.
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

/** Restart lambda of AlertComposables.g, a rule row's card. */
public final class AlertRuleItemBlock implements Function2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;
    public final boolean z;
    public final String i;
    public final String j;
    public final boolean z2;
    public final Function1 j1;
    public final Function0 h2;
    public final float f2;
    public final Modifier ou;
    public final int i2;
    public final int i3;

    /**
     * The parameter order mirrors g's own, and ten of the arguments are String. A swap here or in
     * invoke still compiles but sends the wrong text to the card.
     */
    public AlertRuleItemBlock(String a, String b, String c, String d, String e, String f, String g, String h, boolean z, String i, String j, boolean z2, Function1 j1, Function0 h2, float f2, Modifier ou, int i2, int i3) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.z = z;
        this.i = i;
        this.j = j;
        this.z2 = z2;
        this.j1 = j1;
        this.h2 = h2;
        this.f2 = f2;
        this.ou = ou;
        this.i2 = i2;
        this.i3 = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Only i2 gets bit 0 set before updateChangedFlags, which is the bit Compose reads as a
        // forced run; for i2 = 6 the word re-encoded is 7. i3 goes through updateChangedFlags
        // without that bit.
        AlertComposables.g(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.z, this.i, this.j, this.z2, this.j1, this.h2, this.f2, this.ou, composer, RecomposeScopeImplKt.updateChangedFlags(this.i2 | 1), RecomposeScopeImplKt.updateChangedFlags(this.i3));
        return Unit.INSTANCE;
    }
}
