/*
 * Bundles the draft, size, access and rates version into one preview request.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetPreviewInput(
    val draft: CalcWidgetConfigDraft,
    val size: CalcWidgetPreviewSize,
    val access: CalcWidgetPreviewAccess,
    val ratesVersion: Long,
)
