/*
 * Iterator over an ItemList at the positions chosen by advanceToNext. Depending on typeOffset, it
 * yields each key, each value or an ItemCursor. Construction binds the list, takes a snapshot of
 * its modCount and moves to the first position. Each call to next checks for comodification, takes
 * the current index, records it in lastIndex and advances again.
 */
package unnamed;

import java.util.Iterator;

public final class ListViewIterator extends ListBase implements Iterator, BaseMarker {

    /**
     * 0 yields ItemCursor objects, 1 yields keys, and any other value yields values.
     */
    public final int typeOffset;

    public ListViewIterator(ItemList list, int typeOffset) {
        super(0);
        this.typeOffset = typeOffset;
        list.getClass();
        backing = list;
        // Stays -1 until next returns an element.
        this.lastIndex = -1;
        // Snapshot of the list's modCount, taken before the first advance.
        this.expectedModCount = ((ItemList) backing).modCount;
        advanceToNext();
    }

    @Override
    public final Object next() {
        Object keys = null;
        switch (typeOffset) {
            case 0:
                break;
            case 1:
                checkForComodification();
                if (this.index < ((ItemList) backing).length) {
                    int cursor = this.index;
                    this.index = cursor + 1;
                    this.lastIndex = cursor;
                    keys = ((ItemList) backing).keysArray[this.lastIndex];
                    advanceToNext();
                    return keys;
                }
                // Past the end, IterationEnd.signal is called; the null after it is reached only
                // if signal returns.
                IterationEnd.signal();
                return null;
            default:
                checkForComodification();
                if (this.index < ((ItemList) backing).length) {
                    int cursor = this.index;
                    this.index = cursor + 1;
                    this.lastIndex = cursor;
                    Object[] values = ((ItemList) backing).valuesArray;
                    // A null valuesArray throws NullPointerException here, before it is indexed.
                    values.getClass();
                    keys = values[this.lastIndex];
                    advanceToNext();
                    return keys;
                }
                IterationEnd.signal();
                return null;
        }
        checkForComodification();
        if (this.index < ((ItemList) backing).length) {
            int cursor = this.index;
            this.index = cursor + 1;
            this.lastIndex = cursor;
            keys = new ItemCursor((ItemList) backing, this.lastIndex);
            advanceToNext();
            return keys;
        }
        IterationEnd.signal();
        return null;
    }
}
