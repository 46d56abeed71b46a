/*
 * Wraps the int in an IntValueBox and keeps it in a mutable value created with the structural
 * equality policy.
 */
package unnamed;

public final class LazyValueHolder implements LazyValueProvider {
    public final MutableValue lazyValue;

    public LazyValueHolder(int i) {
        this.lazyValue = StateFactory.create(new IntValueBox(i), PolicyFormatHelper.structuralEqualityPolicy);
    }
}
