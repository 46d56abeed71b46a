/*
 * Wraps an Android DisplayCutout so that equality and text form follow the wrapped cutout. Two
 * wrappers are equal only when they share the exact class and their cutouts compare equal.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DisplayCutoutWrapper.class != o.getClass()) {
            return false;
        }
        DisplayCutoutWrapper wrapper = (DisplayCutoutWrapper) o;
        // A null cutout makes this call throw, so the constructor must get a non-null cutout for
        // equals to work.
        return this.cutout.equals(wrapper.cutout);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return r1.b(this.cutout);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }
}
