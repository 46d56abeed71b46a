package com.selvirix.rateglance.phone.widget

import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
/**
 * Orders widget entries ascending by the manager's sort key so that widgets
 * are painted in a stable order.
 */
internal class PaintAllSortComparator<T : GlanceId>(
    private val manager: GlanceAppWidgetManager,
) : Comparator<T> {
    /**
     * Ties return 0, so the order of entries with equal keys is left to the sort algorithm.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues(manager.getAppWidgetId(o1), manager.getAppWidgetId(o2))
}
