package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** R8's name for BoxScopeInstance, as lowered code calls it: a is the instance, b is align. */
public final class a {
    public static final a a = new a();

    private a() {}

    /** align(alignment) inside a Box. */
    public Modifier b(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
