package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;

/** R8's name for the background and clickable statics, as lowered code calls them. */
public final class a {
    private a() {}

    /** background(color, shape); the colour is a packed Color. */
    public static Modifier b(Modifier modifier, long color, Shape shape) {
        return R8Foundation.background(modifier, color, shape);
    }

    /** clickable(onClick); mask bits 1, 2, 4 leave enabled, label and role at their defaults. */
    public static Modifier e(Modifier modifier, boolean enabled, String label, Object role, Function0 onClick, int mask) {
        return R8Foundation.clickable(modifier, (mask & 1) != 0 || enabled, label, onClick);
    }
}
