/*
 * Pairs a preview's render size with its host box in dp.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcPreviewGeometry(
    val renderSize: CalcWidgetPreviewSize,
    val hostBox: WidgetExactSizeDp,
)
