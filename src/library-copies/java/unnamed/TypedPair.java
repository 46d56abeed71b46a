/*
 * An immutable pair of a y44 and a by3. It does not override equals or hashCode, so two pairs are
 * equal only if they are the same object.
 */
package unnamed;

public final class TypedPair {
    public final y44 first;
    public final by3 second;

    public TypedPair(y44 first, by3 second) {
        this.first = first;
        this.second = second;
    }
}
