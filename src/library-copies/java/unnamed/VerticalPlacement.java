/*
 * Computes a popup menu's vertical position by lining up a point on the menu with a point on its
 * anchor and then adding a fixed pixel offset. Instances are immutable values, and equals and
 * toString both use the same three fields.
 */
package unnamed;

public final class VerticalPlacement implements PlacementStrategy {
    public final Alignment menuAlignment;
    public final Alignment anchorAlignment;
    public final int offset;

    public VerticalPlacement(Alignment menuAlignment, Alignment anchorAlignment, int offset) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = offset;
    }

    /**
     * Lines the menu's alignment point up with the anchor's, then shifts by offset; e.g. top
     * 100, anchor point 40, menu point 20, offset 8 gives 100 + 40 - 20 + 8 = 128.
     */
    public @Override int calculatePosition(MeasureBounds anchorBounds, long layoutSize, int popupContentSize) {
        // Distance of the anchor's alignment point below the anchor's own top, taken within its
        // height.
        int anchorAlign = anchorAlignment.align(0, anchorBounds.height());
        // Negated so the menu's alignment point, not its top edge, lands on the anchor point; a
        // menu point 20 down moves the menu up by 20.
        int popupAlign = -menuAlignment.align(0, popupContentSize);

        return anchorBounds.top + anchorAlign + popupAlign + offset;
    }

    public @Override boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VerticalPlacement) {
            VerticalPlacement that = (VerticalPlacement) obj;

            // Alignments compare by their own equals, while the offset compares by exact value.
            return menuAlignment.equals(that.menuAlignment) && anchorAlignment.equals(that.anchorAlignment) && offset == that.offset;
        }
        return false;
    }

    public @Override int hashCode() {
        // Folds the two biases and offset with multiplier 31, the same three fields equals
        // compares.
        int result = Float.hashCode(menuAlignment.bias) * 31;
        result = ObjectHelpers.combineFloatHash(anchorAlignment.bias, result, 31);
        return Integer.hashCode(offset) + result;
    }

    public @Override String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Vertical(menuAlignment=");
        sb.append(menuAlignment);
        sb.append(", anchorAlignment=");
        sb.append(anchorAlignment);
        sb.append(", offset=");
        return ComposerUtils.appendAndBuild(sb, offset, ')');
    }
}
