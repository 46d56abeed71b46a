/*
 * Reversed view of another CompactList that copies nothing: view index i reads original index size
 * - 1 - i. Searches and sublists map their indices the same way, and reversing the view again
 * hands back the original.
 */
package unnamed;

public final class ReversedList extends CompactList {
    public final transient CompactList original;

    @Override
    public boolean contains(Object obj) {
        return this.original.contains(obj);
    }

    /**
     * With size 5, index 0 reads original 4 and index 4 reads 0; the index is checked against size
     * before mapping.
     */
    @Override
    public Object get(int i) {
        CompactList list = this.original;
        BillingComposeUtils.checkElementIndex(i, list.size());
        return list.get((list.size() - 1) - i);
    }

    @Override
    public CompactList reversed() {
        return this.original;
    }

    public ReversedList(CompactList list) {
        this.original = list;
    }

    /**
     * The first match from the front of the view is the last match in the original; for example,
     * size 5 with the last original match at 3 gives 1. No match stays -1.
     */
    @Override
    public int indexOf(Object obj) {
        CompactList list = this.original;
        int iLastIndexOf = list.lastIndexOf(obj);
        if (iLastIndexOf >= 0) {
            return (list.size() - 1) - iLastIndexOf;
        }
        return -1;
    }

    /**
     * View range [i, i2) covers original [size - i2, size - i); for example, with size 5,
     * subList(1, 3) takes original 2 and 3 and reverses them.
     */
    @Override
    public CompactList subList(int i, int i2) {
        CompactList list = this.original;
        BillingComposeUtils.checkRangeBounds(i, i2, list.size());
        return list.subList(list.size() - i2, list.size() - i).reversed();
    }

    @Override
    public int lastIndexOf(Object obj) {
        CompactList list = this.original;
        int iIndexOf = list.indexOf(obj);
        if (iIndexOf >= 0) {
            return (list.size() - 1) - iIndexOf;
        }
        return -1;
    }

    @Override
    public int size() {
        return this.original.size();
    }
}
