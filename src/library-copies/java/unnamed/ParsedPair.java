/*
 * Pulls a y44's e and f fields into a typed node and label; mismatched types throw on cast.
 */
package unnamed;

public final class ParsedPair {
    public final dm2 node;
    public final String label;

    public ParsedPair(y44 y) {
        this.node = (dm2)y.e;
        this.label = (String)y.f;
    }
}
