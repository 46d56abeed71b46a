/*
 * Lays out the title row's content through AlertListParts.titleRow from values captured at
 * construction. It skips that work when the flag word and the composer allow it.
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

/** Body of AlertComposables.c: the pair and threshold, left to right. */
public final class AlertTitleRowContent implements Function2 {
    public final Modifier ou;
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;

    public AlertTitleRowContent(Modifier ou, String a, String b, String c, String d, String e, String f) {
        this.ou = ou;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // For changed = 2 and a skipping composer, the earlier row is kept; any word with bit 0
        // set, such as 3, runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The modifier goes first, then c, d, e and f in that order, with 0 as titleRow's flag
        // word; the four are all String, so their order is not checked by the compiler.
        AlertListParts.titleRow(this.ou, this.c, this.d, this.e, this.f, composer, 0);
        return Unit.INSTANCE;
    }
}
