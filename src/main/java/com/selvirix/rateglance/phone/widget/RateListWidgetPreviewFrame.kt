/*
 * Pairs a preview input with the render produced for it.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateListWidgetPreviewFrame(
    val input: RateListWidgetPreviewInput,
    val rendered: RenderedRateListWidgetPreview,
)
