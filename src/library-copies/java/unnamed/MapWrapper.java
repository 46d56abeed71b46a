/*
 * Wraps a LinkedHashMap and hands equals, hashCode and toString to it, which keeps hashing and
 * equality consistent with the map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapWrapper extends AbstractMap2 {
    public final LinkedHashMap map;

    public MapWrapper(LinkedHashMap linkedHashMap) {
        this.map = linkedHashMap;
    }

    @Override // unnamed.AbstractMap2
    public final boolean equals(Object other) {
        // Only another MapWrapper can compare equal; a bare map with the same entries returns
        // false.
        if (other instanceof MapWrapper) {
            return this.map.equals(((MapWrapper) other).map);
        }
        return false;
    }

    @Override // unnamed.AbstractMap2
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // unnamed.AbstractMap2
    public final String toString() {
        return this.map.toString();
    }
}
