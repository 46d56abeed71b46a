package unnamed

/** A load state of the history chart; [DateRangeInfoAlt] is its NoData case. */
interface LoadState
