/*
 * Holds one shared instance whose only method sets a RippleDrawable's radius to the given value.
 */
package unnamed;

import android.graphics.drawable.RippleDrawable;

public final class RippleRadius {
    public static final RippleRadius INSTANCE = new RippleRadius();

    public final void applyRadius(RippleDrawable drawable, int value) {
        drawable.setRadius(value);
    }
}
