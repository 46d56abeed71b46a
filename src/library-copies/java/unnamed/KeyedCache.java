/*
 * Holds one raw HashMap, exposed directly as the entries field, with no synchronization.
 */
package unnamed;

import java.util.HashMap;

/** @noinspection ALL*/
public final class KeyedCache {
    public final HashMap entries = new HashMap();
}
