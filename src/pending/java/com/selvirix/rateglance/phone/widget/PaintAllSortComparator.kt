package com.selvirix.rateglance.phone.widget

import unnamed.WidgetEntry
import unnamed.WidgetManager

/**
 * Orders widget entries ascending by the manager's sort key so that widgets
 * are painted in a stable order.
 */
internal class PaintAllSortComparator<T : WidgetEntry>(
    private val manager: WidgetManager,
) : Comparator<T> {
    /**
     * Ties return 0, so the order of entries with equal keys is left to the sort algorithm.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues(manager.sortKey(o1), manager.sortKey(o2))
}
