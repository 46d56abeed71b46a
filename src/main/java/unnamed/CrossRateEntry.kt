package unnamed

/** A pair's rate worked out through the table of rates per USD, and when that table was fetched. */
data class CrossRateEntry(val rate: Double, val fetchedAtMs: Long)
