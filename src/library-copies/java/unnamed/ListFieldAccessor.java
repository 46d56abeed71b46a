/*
 * Handles list fields reached by raw offset: j is the field offset and obj the owning object, both
 * read and written through UnsafeHelper.
 */
package unnamed;

import java.util.List;

public final class ListFieldAccessor extends ListFieldSchema {

    /**
     * Freezes the list stored at offset j by clearing its mutable flag; an already frozen list is
     * left as it is.
     */
    @Override
    public final void makeImmutableListAt(long j, Object obj) {
        ProtobufList protobufList = (ProtobufList) (GrowableList) UnsafeHelper.getObject(j, obj);
        if (protobufList.mutable) {
            int i = 5 << 0;
            protobufList.mutable = false;
        }
    }

    // Appends the source list to the target, copying the target first if it is immutable.
    @Override
    public final void mergeListsAt(long j, Object obj, Object obj2) {
        GrowableList growableList = (GrowableList) UnsafeHelper.getObject(j, obj);
        List list = (GrowableList) UnsafeHelper.getObject(j, obj2);
        int size = growableList.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            if (!((ProtobufList) growableList).mutable) {
                growableList = growableList.mutableCopyWithCapacity(size2 + size);
            }
            growableList.addAll(list);
        }
        // With an empty target the field takes the source list object itself, not a copy; example:
        // sizes 0 and 3 store the source, sizes 2 and 3 store the merged list of 5.
        if (size > 0) {
            list = growableList;
        }
        UnsafeHelper.putObject(j, obj, list);
    }
}
