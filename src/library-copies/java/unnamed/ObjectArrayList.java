/*
 * Growable random-access list backed by an Object array and a size count, with a shared empty
 * instance. Every mutating method calls the inherited c() first and bumps modCount afterwards.
 * Indexed access is checked against size, not array length, and failures are reported through
 * ErrorLog.outOfBounds. b(i) builds a new list whose array holds the current elements padded to
 * capacity i.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends cf4 implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * EMPTY_LIST passes false to cf4, while lists made by b pass true.
     */
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);
    /**
     * Slots from size up to elements.length are spare capacity.
     */
    public Object[] elements;
    public int size;

    /**
     * The given array is kept as it is, not copied, so i must not exceed objArr.length.
     */
    public ObjectArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final boolean add(Object obj) {
        c();
        int i = this.size;
        Object[] objArr = this.elements;
        if (i == objArr.length) {
            // The array grows by half plus one, with a floor of 10. For example, length 10 becomes
            // 16, and length 0 becomes 1, which is raised to 10.
            int length = ((objArr.length * 3) / 2) + 1;
            if (length < 10) {
                length = 10;
            }
            this.elements = Arrays.copyOf(objArr, length);
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }

    @Override // unnamed.zg4
    public final zg4 b(int i) {
        // The requested capacity must be at least size. A smaller value goes to
        // throwIllegalArgument.
        if (i >= this.size) {
            // Because of the check above, i of 0 happens only for an empty list, and then
            // EMPTY_ARRAY is reused instead of a new array.
            return new ObjectArrayList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, i), this.size, true);
        }
        TransportContextLoader.throwIllegalArgument();
        return null;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final Object remove(int i) {
        c();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // The tail shifts left unless the last element was removed. For example, with size 5,
        // removing index 1 moves the 3 items at 2 to 4.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object set(int i, Object obj) {
        c();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        this.modCount++;
        return obj2;
    }

    @Override
    public final void add(int i, Object obj) {
        c();
        // Unlike get and set, insertion accepts i equal to size, which appends at the end.
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                Object[] objArr = this.elements;
                int length = objArr.length;
                if (i2 < length) {
                    // When there is room, elements i through size-1 shift right by one in place.
                    System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
                } else {
                    // Grow by half plus one, at least to 10 slots
                    Object[] objArr2 = new Object[Math.max((length * 3) / 2 + 1, 10)];
                    // When the array is full, both halves are copied around slot i into the larger
                    // array, and slot i is filled below.
                    System.arraycopy(this.elements, 0, objArr2, 0, i);
                    System.arraycopy(this.elements, i, objArr2, i + 1, this.size - i);
                    this.elements = objArr2;
                }
                this.elements[i] = obj;
                this.size++;
                this.modCount++;
                return;
            }
        }
        ErrorLog.outOfBounds(RememberHolder.concat("Index:", ", Size:", i, this.size));
    }

    /**
     * Valid indices run from 0 to size-1. For size 3, index 3 fails.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            ErrorLog.outOfBounds(RememberHolder.concat("Index:", ", Size:", i, this.size));
        }
    }
}
