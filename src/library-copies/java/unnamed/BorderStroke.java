/*
 * Immutable value pairing a stroke width with a brush. It has value equality, a hash built from
 * both fields and a readable string form.
 */
package unnamed;

public final class BorderStroke {

    public final float width;
    public final StrokeBrush brush;

    public BorderStroke(float width, StrokeBrush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BorderStroke) {
                BorderStroke stroke = (BorderStroke) other;
                float otherWidth = stroke.width;
                // Widths are compared with FloatHelper.equalsFloat rather than ==. The brush must
                // be non-null, since equals is called on it.
                if (FloatHelper.equalsFloat(width, otherWidth) && brush.equals(stroke.brush)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, hash = 31 * hash(width) + hash(brush), so strokes
        // with the same width and brush hash the same.
        int result = Float.hashCode(width) * 31;
        return brush.hashCode() + result;
    }

    @Override
    public final String toString() {
        String widthString = FloatHelper.formatDp(width);
        StringBuilder sb = new StringBuilder("BorderStroke(width=");
        sb.append(widthString);
        sb.append(", brush=");
        sb.append(brush);
        sb.append(")");
        return sb.toString();
    }
}
