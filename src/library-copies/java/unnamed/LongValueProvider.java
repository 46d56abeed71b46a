/*
 * Returns the fixed long given at construction on every getValue call.
 */
package unnamed;

public final class LongValueProvider implements LongProvider {
    public final long value;

    public LongValueProvider(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
