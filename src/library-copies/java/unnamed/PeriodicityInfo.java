/*
 * Value object pairing a repeat interval with a flex interval, both stored as longs. Equality
 * requires exactly this class and both fields equal. The hash is 31 times the repeat hash plus the
 * flex hash, so it agrees with equals.
 */
package unnamed;

public final class PeriodicityInfo {
    public final long repeatIntervalMillis;
    public final long flexIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PeriodicityInfo.class != o.getClass()) return false;
        PeriodicityInfo other = (PeriodicityInfo) o;
        return other.repeatIntervalMillis == repeatIntervalMillis
                && other.flexIntervalMillis == flexIntervalMillis;
    }

    @Override
    public final int hashCode() {
        int repeatFlexHash = Long.hashCode(repeatIntervalMillis);
        // Example: a repeat of 1000 and a flex of 0 give 31 * 1000 + 0 = 31000.
        return (31 * repeatFlexHash) + Long.hashCode(flexIntervalMillis);
    }

    @Override
    public final String toString() {
        return "PeriodicityInfo{repeatIntervalMillis=" + repeatIntervalMillis + ", flexIntervalMillis=" + flexIntervalMillis + "}";
    }
}
