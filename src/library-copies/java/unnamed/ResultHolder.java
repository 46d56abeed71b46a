/*
 * Shape outline keyed by a RoundedBounds; equality and hashing use only the key, never the cached
 * path.
 */
package unnamed;

/** @noinspection ALL*/
public final class ResultHolder extends ShapeOutline {
    public final RoundedBounds key;
    public final ShapePath cache;

    public ResultHolder(RoundedBounds key) {
        this.key = key;
        ShapePath cacheStrategy = null;
        // A ShapePath with the rounded bounds added is built only when h52.u(key) is false;
        // otherwise cache stays null.
        if (!h52.u(key)) {
            cacheStrategy = CoroutineScopeUtils.newPath();
            PathBuilder.addRounded(cacheStrategy, key);
        }
        this.cache = cacheStrategy;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ResultHolder) && key.equals(((ResultHolder) other).key));
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
