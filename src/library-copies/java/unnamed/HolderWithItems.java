/*
 * Mutable holder grouping a payload, an item callback and an item list.
 */
package unnamed;

import java.util.ArrayList;

public final class HolderWithItems {
    public Object payload;
    public ItemCallback callback;
    public ArrayList items;
}
