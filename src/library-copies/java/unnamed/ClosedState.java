/*
 * Singleton v80 subtype whose string form is the word Closed.
 */
package unnamed;

public final class ClosedState extends v80 {
    public static final ClosedState instance = new ClosedState();

    @Override
    public final String toString() {
        return "Closed";
    }
}
