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

    /** PaddingValues(horizontal, vertical); mask bit 1 leaves horizontal at 0, bit 2 vertical. */
    public static PaddingValues a(int mask, float horizontal, float vertical) {
        return R8Layout.paddingValues((mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical,
                (mask & 1) != 0 ? 0f : horizontal, (mask & 2) != 0 ? 0f : vertical);
    }

    /** padding(all). */
    public static Modifier j(Modifier modifier, float all) {
        return R8Layout.padding(modifier, all, all);
    }

    /** padding(horizontal, vertical). */
    public static Modifier k(Modifier modifier, float horizontal, float vertical) {
        return R8Layout.padding(modifier, horizontal, vertical);
    }

    /** padding(start, top, end, bottom); mask bits 1, 2, 4, 8 leave each side at 0. */
    public static Modifier n(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return R8Layout.padding(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top,
                (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom);
    }

    /** padding(horizontal). */
    public static Modifier l(Modifier modifier, float horizontal) {
        return R8Layout.padding(modifier, horizontal, 0f);
    }
}
