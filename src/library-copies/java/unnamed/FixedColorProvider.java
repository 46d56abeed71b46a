/*
 * A color source that returns one fixed color whatever the context, with equality based on that
 * color.
 */
package unnamed;

import android.content.Context;

/**
 * 固定色提供者 | Fixed-color provider — wraps a single color for use as a provider.
 */
public final class FixedColorProvider implements ColorSource {
    public final long color;

    public FixedColorProvider(long color) {
        this.color = color;
    }

    @Override
	public final long resolveColor(Context context) {
        // The context is never read, so every call returns the same packed long.
        return color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedColorProvider)) {
            return false;
        }
        FixedColorProvider fixedColorProvider = (FixedColorProvider) obj;
        // Equality is decided by Color2.isSameColor, not by comparing the raw longs.
        if (!Color2.isSameColor(this.color, fixedColorProvider.color)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int space = Color2.DefaultSpace;
        // The hash is taken from the raw long color value.
        return Long.hashCode(this.color);
    }

    public final String toString() {
        return "FixedColorProvider(color=" + Color2.formatColor(this.color) + ")";
    }
}
