/*
 * Holds a zk0 source as an ib1 and adds no methods of its own.
 */
package unnamed;

public final class ProviderWrapper implements ib1 {
    public final zk0 source;

    public ProviderWrapper(zk0 source) {
        this.source = source;
    }
}
