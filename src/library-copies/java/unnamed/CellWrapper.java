/*
 * Wraps one Cell so it can be passed wherever a WrappedElement is expected.
 */
package unnamed;

public final class CellWrapper implements WrappedElement {

    public final Cell cell;

    public CellWrapper(Cell cell) {
        this.cell = cell;
    }
}
