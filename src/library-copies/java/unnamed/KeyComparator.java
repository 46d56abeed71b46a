/*
 * Orders SortableEntry objects by the key that keySelector derives from each entry's key, compared
 * with v44.m, in either direction.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {

    public final int direction;
    public final SortKeySelector keySelector;

    public KeyComparator(SortKeySelector keySelector, int direction) {
        this.direction = direction;
        this.keySelector = keySelector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {

        int i = direction;
        SortKeySelector keySelector = this.keySelector;
        // Only direction 0 keeps the argument order. Any other value, such as 1 or -1, swaps the
        // arguments, which reverses the order.
        switch (i) {
            case 0:
                SortableEntry entry = (SortableEntry) obj;
                SortableEntry entry2 = (SortableEntry) obj2;
                return v44.m(keySelector.keyOf(entry.key), keySelector.keyOf(entry2.key)); // ascending

            default:
                SortableEntry entry3 = (SortableEntry) obj2;
                SortableEntry entry4 = (SortableEntry) obj;
                return v44.m(keySelector.keyOf(entry3.key), keySelector.keyOf(entry4.key)); // descending

        }
    }
}
