package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map being filled before it is handed out read-only: the components' map builder. */
public final class SessionCache {
    public final Map map;
    public final Map entries;

    public SessionCache(int size) {
        this.map = new LinkedHashMap(size < 3 ? size + 1 : size + size / 3);
        this.entries = map;
    }
}
