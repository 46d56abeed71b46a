/*
 * Growable long array: values holds the capacity, size counts the used slots, and build wraps a
 * copy trimmed to size in a LongArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends PrimitiveBuilder {

    public long[] values;
    public int size;

    @Override
    public final Object build() {
        long[] copy = Arrays.copyOf(values, size);
        return new LongArrayValue(copy);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        long[] data = this.values;
        // Grows to at least double the current length. For example, length 8 with a request of 10
        // becomes 16, while a request of 20 stays 20.
        if (data.length < minCapacity) {
            int doubled = data.length * 2;
            if (minCapacity < doubled) {
                minCapacity = doubled;
            }
            this.values = Arrays.copyOf(data, minCapacity);
        }
    }

    @Override
    public final int getSize() {
        return size;
    }
}
