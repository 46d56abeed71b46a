package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

/** R8's name for TestTagKt, as lowered code calls it: a is testTag. */
public final class a {
    private a() {}

    public static Modifier a(Modifier modifier, String tag) {
        return TestTagKt.testTag(modifier, tag);
    }
}
