/*
 * Read-only bidirectional ListIterator over an IndexedList. It moves a cursor between 0 and the
 * size captured at construction and fetches elements through the list's get. add and set always
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ListCursorIterator extends ListIteratorBase implements ListIterator {
    /**
     * Size is read once in the constructor, and hasNext compares against this value, not the
     * list's current size.
     */
    public final int size;
    /**
     * The cursor points between elements: next returns the item at the cursor and then advances,
     * while previous steps back and then returns. A next followed by a previous therefore yields
     * the same element twice.
     */
    public int cursor;
    public final IndexedList list;

    public ListCursorIterator(IndexedList list, int index) {
        super(0);
        int size = list.size();
        // index may equal size, which puts the cursor after the last element. For a 3-element list
        // the valid starts are 0 to 3, and anything else reports an index out of bounds.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.cursor = index;
            this.list = list;
            return;
        }
        String message = BillingComposeUtils.formatPositionMessage("index", index, size);
        ErrorLog.throwIndexOutOfBounds(message);
        throw null;
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.cursor;
            this.cursor = index + 1;
            return getItem(index);
        } else {
            IteratorErrors.noSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getItem(i);
        } else {
            IteratorErrors.noSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
