/*
 * Path step that stores a single x value and passes 3 to its base, with equality, hash and text
 * all based on x.
 */
package unnamed;

public final class HorizontalToStep extends PathStep {

    public final float x;

    public HorizontalToStep(float f) {
        super(3);
        this.x = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalToStep) {
            // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, matching
            // Float.hashCode so equal steps hash alike.
            if (Float.compare(this.x, ((HorizontalToStep) obj).x) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HorizontalTo(x=");
        return ComposerUtils.appendClosing(sb, this.x, ')');
    }
}
