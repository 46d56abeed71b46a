/*
 * Stores the arguments of one AlertComposables.h call: the AlertRule object itself, two separator
 * settings, three callbacks and a modifier. Invoking it repeats that call with the Composer it is
 * given, so the row can be composed again.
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

/** Restart lambda of AlertComposables.h, a rule row. */
public final class AlertRuleRowBlock implements Function2 {
    public final com.selvirix.rateglance.shared.domain.model.AlertRule rule;
    public final boolean z;
    public final com.selvirix.rateglance.domain.model.ThousandsSeparator separator;
    public final com.selvirix.rateglance.domain.model.DecimalSeparator separator1;
    public final Function1 j1;
    public final Function0 h;
    public final Function0 h1;
    public final Modifier ou;
    public final int i;

    /**
     * h and h1 share the type Function0, so exchanging them compiles yet swaps which callback the
     * row fires.
     */
    public AlertRuleRowBlock(com.selvirix.rateglance.shared.domain.model.AlertRule rule, boolean z, com.selvirix.rateglance.domain.model.ThousandsSeparator separator, com.selvirix.rateglance.domain.model.DecimalSeparator separator1, Function1 j1, Function0 h, Function0 h1, Modifier ou, int i) {
        this.rule = rule;
        this.z = z;
        this.separator = separator;
        this.separator1 = separator1;
        this.j1 = j1;
        this.h = h;
        this.h1 = h1;
        this.ou = ou;
        this.i = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // The stored word i is re-encoded with bit 0 set, which is the force bit. For i = 4 the
        // call receives updateChangedFlags(5).
        AlertComposables.h(this.rule, this.z, this.separator, this.separator1, this.j1, this.h, this.h1, this.ou, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1));
        return Unit.INSTANCE;
    }
}
