/*
 * Value class for a text range stored as one long, with static helpers that read start and end
 * straight from the long without creating an object.
 */
package unnamed;

// A range is packed into a long: start in the high 32 bits, end in the low 32 bits.
public final class TextRange {

    /**
     * Both ends zero; assigned in the static initializer from IntPacking.packIntPair(0, 0).
     */
    public static final long ZERO;
    public static final int ZERO_INDEX = 0;
    public final long packed;

    public TextRange(long packed) {
        this.packed = packed;
    }

    public static final boolean areEqual(long a, long b) {
        return a == b;
    }

    public static final boolean isCollapsed(long range) {
        // True when start equals end, for example start 5 and end 5.
        return (int) (range >> 32) == (((int) (range & 0xFFFFFFFFL)));
    }

    public static final int getLength(long range) {
        // For start 7 and end 3, max is 7 and min is 3, giving length 4, the same as for start 3
        // and end 7.
        return getMax(range) - getMin(range);
    }

    public static final int getMax(long range) {
        int a = (int) (range >> 32);
        int b = (int) (range & 0xFFFFFFFFL);
        return a > b ? a : b;
    }

    public static final int getMin(long range) {
        int a = (int) (range >> 32);
        int b = (int) (range & 0xFFFFFFFFL);
        return a > b ? b : a;
    }

    public static final boolean isReversed(long range) {
        // Start greater than end; getMin and getMax still return the two ends in order.
        return (int) (range >> 32) > (int) (range & 0xFFFFFFFFL);
    }

    public static String toStringImpl(long range) {
        StringBuilder sb = new StringBuilder("TextRange(");
        sb.append((int) (range >> 32));
        sb.append(", ");
        return ComposerUtils.appendAndClose(sb, (int) (range & 0xFFFFFFFFL), ')');
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only when the packed longs match, so a reversed range never equals its forward
        // form.
        return o instanceof TextRange && this.packed == ((TextRange) o).packed;
    }

    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    public final String toString() {
        return toStringImpl(this.packed);
    }

    static {
        long zero = IntPacking.packIntPair(0, 0);
        ZERO = zero;
    }
}
