/*
 * Joins an ordered list of format segments into one format. resolve turns each segment into a
 * formatter and chains them, and the constructor builds structure by concatenating each segment's
 * parser structure with Parsers.concat. Equality and hash code depend only on the segment list,
 * and toString lists the segments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedFormatStructure implements FormatDefinition {
    public final List formats;
    public final ParserChain structure;

    @Override
    public final ParserChain getStructure() {
        throw null;
    }

    public final boolean equals(Object other) {
        if (other instanceof ConcatenatedFormatStructure) {
            List list = ((ConcatenatedFormatStructure) other).formats;
            List list2 = this.formats;
            // Two structures are equal when their segment lists compare equal, which for lists
            // means the same elements in the same order.
            if (CollectionHelpers.areEqual(list2, list)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.formats.hashCode();
    }

    @Override
    public final FormatterChain resolve() {
        List<FormatSegment> list = this.formats;
        // The result list is presized from the segment list, with 10 as the fallback capacity.
        ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(list, 10));
        Iterator<FormatSegment> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormatSegment) it.next()).resolve());
        }
        // Only a single-segment list returns that segment's chain. With zero or several segments a
        // new FormatterChain runs the resolved segments in list order.
        if (arrayList.size() == 1) {
            return (FormatterChain) CollectionAccessKt.single(arrayList);
        }
        return new FormatterChain(arrayList);
    }

    public final String toString() {
        // For two segments a and b this gives ConcatenatedFormatStructure(a, b).
        return RememberHolder.appendAndBuild(new StringBuilder("ConcatenatedFormatStructure("), CollectionAccessKt.joinToString(this.formats, ", ", null, null, null, 62), ')');
    }

    public ConcatenatedFormatStructure(List formats) {
        // getClass throws NullPointerException when formats is null, before any field is set.
        formats.getClass();
        formats.getClass();
        this.formats = formats;
        resolve();
        List<FormatSegment> list = this.formats;
        ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(list, 10));
        Iterator<FormatSegment> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormatSegment) it.next()).getStructure());
        }
        // structure is built once here, in segment order, and later reads reuse it.
        this.structure = Parsers.concat(arrayList);
    }
}
