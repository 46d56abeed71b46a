package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.DaggerCollections;

/** A map sized for the given number of bindings, filled by the component in order. */
public final class ProviderMapBuilder {
    public final Map map;

    public ProviderMapBuilder(int expectedSize) {
        this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
