/*
 * Holds a row or column child's weight, fill flag and cross-axis alignment, compared by value.
 */
package unnamed;

public final class RowColumnParentData {
    public float weight = 0.0f;
    public boolean fill = true;
    public ContextCompatUtils crossAxisAlignment = null;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData rowColumnParentData = (RowColumnParentData) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.weight, rowColumnParentData.weight) == 0 && this.fill == rowColumnParentData.fill && Intrinsics.areEqual(this.crossAxisAlignment, rowColumnParentData.crossAxisAlignment);
    }

    public final int hashCode() {
        int hash = ResourceCloser.combineHash(this.fill, Float.hashCode(this.weight) * 31, 31);
        ContextCompatUtils contextCompatUtils = this.crossAxisAlignment;
        // A null alignment contributes 0, and the trailing + 0 stands in for the always-null flow
        // layout data.
        return ((hash + (contextCompatUtils == null ? 0 : contextCompatUtils.hashCode())) * 31) + 0;
    }

    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
    }
}
