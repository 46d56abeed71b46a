/*
 * Immutable holder that pairs two single-argument function values in public final fields.
 */
package unnamed;

public final class FunctionPair {
    public final Function12 first;
    public final Function12 second;

    public FunctionPair(Function12 first, Function12 second) {
        this.first = first;
        this.second = second;
    }
}
