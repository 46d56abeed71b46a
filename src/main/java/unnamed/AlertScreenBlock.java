/*
 * Holds the four screen callbacks, the list view model and a flag word from one AlertComposables.d
 * call. Invoking it repeats that call with the given Composer.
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

/** Restart lambda of AlertComposables.d, the alert list screen. */
public final class AlertScreenBlock implements Function2 {
    public final Function0 h;
    public final Function0 h1;
    public final Function1 j1;
    public final Function0 h2;
    /**
     * AlertScreenLambda calls d with null for the view model, so d accepts null there; u is passed
     * on unchanged.
     */
    public final com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel u;
    public final int i;

    public AlertScreenBlock(Function0 h, Function0 h1, Function1 j1, Function0 h2, com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel u, int i) {
        this.h = h;
        this.h1 = h1;
        this.j1 = j1;
        this.h2 = h2;
        this.u = u;
        this.i = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // Setting bit 0 on i marks the re-run as forced before updateChangedFlags re-encodes the
        // word.
        AlertComposables.d(this.h, this.h1, this.j1, this.h2, this.u, composer, RecomposeScopeImplKt.updateChangedFlags(this.i | 1));
        return Unit.INSTANCE;
    }
}
