/*
 * Pairs one preview input with what was rendered from it.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendWidgetPreviewFrame(
    val input: TrendWidgetPreviewInput,
    val rendered: TrendWidgetPreviewRendered,
)
