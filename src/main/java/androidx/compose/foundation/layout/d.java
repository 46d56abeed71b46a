package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** R8's name for the size statics of SizeKt, as lowered code calls them. */
public final class d {
    private d() {}

    /** fillMaxWidth(). */
    public static final FillElement a = (FillElement) SizeKt.fillMaxWidth(Modifier.Companion, 1f);

    /** fillMaxSize(). */
    public static final FillElement c = (FillElement) SizeKt.fillMaxSize(Modifier.Companion, 1f);

    /** height(dp). */
    public static Modifier d(Modifier modifier, float height) {
        return R8Layout.height(modifier, height);
    }

    /** width(dp). */
    public static Modifier n(Modifier modifier, float width) {
        return R8Layout.width(modifier, width);
    }

    /** fillMaxHeight(). */
    public static final FillElement b = (FillElement) SizeKt.fillMaxHeight(Modifier.Companion, 1f);

    /** heightIn(min, max); mask bit 1 leaves min open, bit 2 max. */
    public static Modifier f(Modifier modifier, float min, float max, int mask) {
        return R8Layout.heightIn(modifier, min, max, mask);
    }

    /** size(dp). */
    public static Modifier j(Modifier modifier, float size) {
        return R8Layout.size(modifier, size, size);
    }

    /** size(width, height). */
    public static Modifier k(Modifier modifier, float width, float height) {
        return R8Layout.size(modifier, width, height);
    }
}
