/*
 * Value object holding six o62 padding sides (left, start, top, right, end and bottom), with
 * field-by-field equality, hashing and a readable toString. A second constructor fills chosen
 * sides with a zero default taken from a bit mask.
 */
package unnamed;

public final class PaddingModifier implements b21 {
    public final o62 left;
    public final o62 start;
    public final o62 top;
    public final o62 right;
    public final o62 end;
    public final o62 bottom;

    public PaddingModifier(o62 left, o62 start, o62 top, o62 right, o62 end, o62 bottom) {
        this.left = left;
        this.start = start;
        this.top = top;
        this.right = right;
        this.end = end;
        this.bottom = bottom;
    }

    /**
     * Bits 1, 2, 8 and 16 of defaultsMask replace left, start, right and end with new o62(0.0f,
     * 3), while top and bottom are passed through as given. For example, mask 3 defaults left and
     * start and keeps the other four.
     */
    public PaddingModifier(o62 left, o62 start, o62 top, o62 right, o62 end, o62 bottom, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? new o62(0.0f, 3) : left, (defaultsMask & 2) != 0 ? new o62(0.0f, 3) : start, top, (defaultsMask & 8) != 0 ? new o62(0.0f, 3) : right, (defaultsMask & 16) != 0 ? new o62(0.0f, 3) : end, bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingModifier)) {
            return false;
        }
        PaddingModifier paddingModifier = (PaddingModifier) obj;
        if (!k10.n(this.left, paddingModifier.left) || !k10.n(this.start, paddingModifier.start) || !k10.n(this.top, paddingModifier.top) || !k10.n(this.right, paddingModifier.right) || !k10.n(this.end, paddingModifier.end) || !k10.n(this.bottom, paddingModifier.bottom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Horner-style combination with multiplier 31 in field order, so left ends up weighted by
        // 31 to the fifth power and bottom by one.
        return this.bottom.hashCode() + (this.end.hashCode() + (this.right.hashCode() + (this.top.hashCode() + (this.start.hashCode() + this.left.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "PaddingModifier(left=" + this.left + ", start=" + this.start + ", top=" + this.top + ", right=" + this.right + ", end=" + this.end + ", bottom=" + this.bottom + ")";
    }
}
