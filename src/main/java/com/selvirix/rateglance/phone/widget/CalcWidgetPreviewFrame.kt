/*
 * Pairs a preview input with the preview rendered from it.
 */
package com.selvirix.rateglance.phone.widget

internal data class CalcWidgetPreviewFrame(
    val input: CalcWidgetPreviewInput,
    val rendered: RenderedCalcWidgetPreview,
)
