/*
 * Pairs a widget id with a generation, so a publish can be checked against it.
 */
package com.selvirix.rateglance.phone.widget

data class CalcWidgetMutationToken(
    val appWidgetId: Int,
    val generation: Long,
)
