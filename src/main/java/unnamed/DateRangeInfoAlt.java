/*
 * LoadState value holding a single isStaleFromCache flag, which alone decides equality and hash.
 * Its toString labels it NoData.
 */
package unnamed;

public final class DateRangeInfoAlt implements LoadState {
    public final boolean isStaleFromCache;

    public DateRangeInfoAlt(boolean isStaleFromCache) {
        this.isStaleFromCache = isStaleFromCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DateRangeInfoAlt)) return false;
        DateRangeInfoAlt other = (DateRangeInfoAlt) obj;
        return this.isStaleFromCache == other.isStaleFromCache;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: two instances with the same flag always hash alike.
        return Boolean.hashCode(this.isStaleFromCache);
    }

    @Override
    public final String toString() {
        return "NoData(isStaleFromCache=" + this.isStaleFromCache + ")";
    }
}
