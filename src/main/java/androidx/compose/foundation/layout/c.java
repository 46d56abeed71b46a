package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** R8's name for the padding statics of PaddingKt, as lowered code calls them. */
public final class c {
    private c() {}

    /** padding(paddingValues). */
    public static Modifier i(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    /** padding(horizontal, vertical); mask bit 1 leaves horizontal at 0, bit 2 vertical. */
    public static Modifier l(Modifier modifier, float horizontal, float vertical, int mask) {
        return R8Layout.padding(modifier, (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }
}
