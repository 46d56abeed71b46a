/*
 * Supplies the body of AlertComposables.g's card as a three-argument composable lambda. On each
 * call it either skips, when nothing forces a run, or lays out the row through
 * AlertListParts.ruleItem with the values captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Body of AlertComposables.g's card: the rule's pair, threshold, status and switch. */
public final class AlertRuleItemContent implements Function3 {
    public final String f;
    public final String i;
    public final Function0 h2;
    public final float f2;
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String g;
    public final String h;
    public final boolean z;
    public final boolean z2;
    public final Function1 j1;
    public final String j;

    public AlertRuleItemContent(String f, String i, Function0 h2, float f2, String a, String b, String c, String d, String e, String g,
            String h, boolean z, boolean z2, Function1 j1, String j) {
        this.f = f;
        this.i = i;
        this.h2 = h2;
        this.f2 = f2;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.z = z;
        this.z2 = z2;
        this.j1 = j1;
        this.j = j;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // The mask 0x11 tests bit 0 and bit 4. A flag word of 16 with a skipping composer keeps
        // the last output, while 17 or 0 run the body.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Both trailing flag words are 0, so ruleItem gets no change hints from this caller.
        AlertListParts.ruleItem(this.a, this.b, this.c, this.d, this.e, this.g, this.h, this.z, this.i, this.z2, this.j1, this.h2,
                this.f2, composer, 0, 0);
        return Unit.INSTANCE;
    }
}
