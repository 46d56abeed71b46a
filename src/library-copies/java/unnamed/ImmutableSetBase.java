/*
 * Base class for immutable sets. It supplies Set equality, an order-independent hash and a cached
 * list view. asList stores the result of createImmutableCopy in a transient field, so only the
 * first call copies the elements into an array and later calls return that same sequence.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public transient ImmutableSequence cachedAsList;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> that = (Set) object;
            try {
                // For sets, equal sizes plus containsAll are enough for equality. If the other set
                // rejects a lookup with NullPointerException or ClassCastException, the sets count
                // as unequal and the exception does not propagate.
                return this.size() == that.size() && this.containsAll(that);
            } catch (NullPointerException ignored) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public ImmutableSequence asList() {
        ImmutableSequence result = cachedAsList;
        // The first call builds the copy and stores it. Later calls return the stored sequence,
        // and there is no locking around this.
        return (result == null) ? (cachedAsList = createImmutableCopy()) : result;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Iterator<Object> it = iterator(); it.hasNext(); ) {
            Object e = it.next();
            // A null element adds 0. Summing makes the hash independent of iteration order.
            hash += e != null ? e.hashCode() : 0;
        }
        return hash;
    }

    public ImmutableSequence createImmutableCopy() {
        Object[] a = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        ImmutableIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
        return ImmutableSequence.wrap(a, a.length);
    }
}
