/*
 * Pairs a widget id with the snapshot to write for it.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetRefreshCommit(
    val appWidgetId: Int,
    val snapshot: CalcWidgetSnapshot
)
