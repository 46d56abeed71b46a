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

/** Restart lambda of AlertComposables.a (kind 0), the add button. */
public final class ActionButtonBlock implements Function2 {
    public final Function0 h;
    public final Modifier ou;
    public final int i;
    public final int kind;

    public ActionButtonBlock(Function0 h, Modifier ou, int i, int kind) {
        this.h = h;
        this.ou = ou;
        this.i = i;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        AlertComposables.a(RecomposeScopeImplKt.updateChangedFlags(this.i | 1), composer, this.h, this.ou);
        return Unit.INSTANCE;
    }
}
