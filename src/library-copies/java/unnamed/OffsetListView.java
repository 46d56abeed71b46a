/*
 * Window over a SourceList that keeps the source, a start offset and a length. It checks indices
 * against its own length and adds the offset before reading the source.
 */
package unnamed;

import java.util.List;

public final class OffsetListView extends ListBase {
    public final SourceList source;
    public final int offset;
    public final int length;

    public OffsetListView(SourceList sourceList, int i, int i2) {
        super(0);
        this.source = sourceList;
        this.offset = i;
        // The range is checked against the source size before length is computed, so a bad range
        // fails here.
        EmptySerializers.checkSubListRange(i, i2, sourceList.size());
        this.length = i2 - i;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        EmptySerializers.checkElementIndex(index, this.length);
        return this.source.get(index + this.offset);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        EmptySerializers.checkSubListRange(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Nested views point straight at the source: with offset 3, subList(1, 4) covers source
        // indices 4 up to 7 (exclusive), with length 3.
        return new OffsetListView(this.source, fromIndex + i, i + toIndex);
    }
}
