/*
 * An immutable path command that carries a single y value, passing the code 3 to q92. equals and
 * hashCode both use Float semantics, so the two stay consistent for every float value.
 */
package unnamed;

public final class VerticalTo extends q92 {
    public final float y;

    public VerticalTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VerticalTo)) {
            return false;
        } else {
            VerticalTo verticalTo = (VerticalTo)other;
            // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which matches
            // how Float.hashCode behaves.
            return Float.compare(this.y, verticalTo.y) == 0;
        }
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VerticalTo(y=");
        // uh.o appends the y value and the closing ')' to the builder and returns the text.
        return uh.o(builder, this.y, ')');
    }
}
