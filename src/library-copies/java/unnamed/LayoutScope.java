/*
 * Read-only view of a layout pass: its packed constraints, padding and layout direction.
 */
package unnamed;

public interface LayoutScope {
    long getConstraints();

    DensityScale getPadding();

    LayoutDirectionType getLayoutDirection();
}
