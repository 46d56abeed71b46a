/*
 * Groups a config draft and geometry with history and rates version counters for one preview.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendWidgetPreviewInput(
    val draft: TrendWidgetConfigDraft,
    val geometry: TrendWidgetPreviewGeometry,
    val historyVersion: Long,
    val ratesVersion: Long,
)
