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
}
