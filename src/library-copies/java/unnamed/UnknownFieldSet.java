/*
 * Keeps unparsed protobuf fields as parallel tags and values arrays, with count marking how many
 * slots are in use. addField appends through ensureCapacity, which grows both arrays together.
 * getSerializedSize sums each entry's encoded size by wire type and caches the total in
 * memoizedSize, and writeTo emits the same entries through a Writer, recursing into nested sets
 * for group entries. equals and hashCode look only at the first count slots, so spare capacity
 * never affects them.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty set built immutable, so addField on it reports through ErrorLog.failImmutable
     * instead of storing.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    /**
     * -1 means not computed yet; any other value is returned at once by getSerializedSize.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        int length = currentTags.length;
        if (minCapacity > length) {
            int currentCount = this.count;
            // Growth is half of count, not of the array length, then raised to minCapacity and to
            // at least 8; e.g. count 10 with minCapacity 11 gives 15, and count 2 with minCapacity
            // 3 gives 3, raised to 8.
            int newCapacity = (currentCount / 2) + currentCount;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            if (newCapacity < 8) {
                newCapacity = 8;
            }
            // Both arrays get the same new length so tags[i] and values[i] stay paired.
            int[] copyOf = Arrays.copyOf(currentTags, newCapacity);
            this.tags = copyOf;
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
    }

    public final int getSerializedSize() {
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int total = 0;
        for (int index = 0; index < this.count; index++) {
            // A tag holds the field number above the low three wire-type bits.
            int tag = this.tags[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                // Varint entries cost the encoded value length plus the tag length.
                total += CodedSizeCalculator.computeUInt64SizeNoTag(((Long) this.values[index]).longValue()) + CodedSizeCalculator.computeTagSize(fieldNumber);
            } else if (wireType == 1) {
                ((Long) this.values[index]).longValue();
                total += CodedSizeCalculator.computeFixed64Size(fieldNumber);
            } else if (wireType == 2) {
                total += CodedSizeCalculator.computeBytesSize(fieldNumber, (ByteString) this.values[index]);
            } else if (wireType == 3) {
                // A group is framed by a start and an end tag, so the tag size counts twice on top
                // of the nested set's own size.
                total += ((UnknownFieldSet) this.values[index]).getSerializedSize() + (CodedSizeCalculator.computeTagSize(fieldNumber) * 2);
            } else if (wireType == 5) {
                ((Integer) this.values[index]).intValue();
                total += CodedSizeCalculator.computeFixed32Size(fieldNumber);
            } else {
                // Tags whose low three bits are 4, 6 or 7 end the computation with an exception.
                throw new IllegalStateException(ErrorMessages.invalidWireType());
            }
        }
        this.memoizedSize = total;
        return total;
    }

    public final void addField(int tag, Object value) {
        if (!this.mutable) {
            ErrorLog.failImmutable();
            return;
        }
        // Room for count + 1 is ensured first, so index count is a valid slot in both arrays.
        ensureCapacity(this.count + 1);
        int[] currentTags = this.tags;
        int currentCount = this.count;
        currentTags[currentCount] = tag;
        this.values[currentCount] = value;
        this.count = currentCount + 1;
    }

    public final void writeTo(Writer writer) {
        if (this.count == 0) {
            return;
        }
        // Numeric and tag writes go to writer.output cast to CodedSizeCalculator, while byte
        // strings go through the writer itself.
        CodedSizeCalculator output = (CodedSizeCalculator) writer.output;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            Object value = this.values[index];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                output.writeUInt64(fieldNumber, ((Long) value).longValue());
            } else if (wireType != 1) {
                if (wireType == 2) {
                    writer.writeBytes(fieldNumber, (ByteString) value);
                } else if (wireType == 3) {
                    // Group entries are written as start tag 3, the nested set through the same
                    // writer, then end tag 4 with the same field number.
                    output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(writer);
                    output.writeTag(fieldNumber, 4);
                } else {
                    if (wireType != 5) {
                        throw new RuntimeException(ErrorMessages.invalidWireType());
                    }
                    output.writeFixed32(fieldNumber, ((Integer) value).intValue());
                }
            } else {
                output.writeFixed64(fieldNumber, ((Long) value).longValue());
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) other;
        // Comparing counts first lets both loops read the other set's arrays up to size, within
        // its used slots.
        int size = this.count;
        if (size != unknownFieldSet.count) {
            return false;
        }
        int[] ownTags = this.tags;
        int[] otherTags = unknownFieldSet.tags;
        for (int index = 0; index < size; index++) {
            if (ownTags[index] != otherTags[index]) {
                return false;
            }
        }
        Object[] ownValues = this.values;
        Object[] otherValues = unknownFieldSet.values;
        int currentCount = this.count;
        for (int index = 0; index < currentCount; index++) {
            if (!ownValues[index].equals(otherValues[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = this.count;
        // 527 is 17 * 31, so base is the usual seed 17 times 31 plus count; count 2 gives 529.
        int base = 527 + size;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < size; index++) {
            tagsHash = (tagsHash * 31) + this.tags[index];
        }
        // base and tagsHash are folded, then multiplied by 31 once more before valuesHash is
        // added, so reordering tags or values changes the result.
        int combined = ((base * 31) + tagsHash) * 31;
        Object[] currentValues = this.values;
        int currentCount = this.count;
        for (int index = 0; index < currentCount; index++) {
            valuesHash = (valuesHash * 31) + currentValues[index].hashCode();
        }
        return combined + valuesHash;
    }
}
