/*
 * Makes Android Magnifier objects for a view in two variants. Variant 0 wraps one in zh2 and
 * reports false from a(). Any other variant wraps it in bi2 and reports true.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements yh2 {
    /**
     * LEGACY uses variant 0 and MODERN uses variant 1. Any non-zero variant behaves like MODERN.
     */
    public static final MagnifierFactory LEGACY = new MagnifierFactory(0);
    public static final MagnifierFactory MODERN = new MagnifierFactory(1);
    public final int variant;

    public MagnifierFactory(int i) {
        this.variant = i;
    }

    @Override // unnamed.yh2
    public final boolean a() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override // unnamed.yh2
    public final xh2 b(View view, gh0 density) {
        switch (this.variant) {
            case 0:
                return new zh2(new Magnifier(view));
            default:
                return new bi2(new Magnifier(view));
        }
    }
}
