/*
 * Two flags: whether a chart slot is reserved, and whether drawn.
 */
package com.selvirix.rateglance.phone.widget

data class TrendChartSlotSpec(
    val reservesChartSlot: Boolean,
    val drawsChart: Boolean,
)
