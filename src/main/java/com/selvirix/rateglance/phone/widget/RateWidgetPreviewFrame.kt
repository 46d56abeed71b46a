package com.selvirix.rateglance.phone.widget

/** A preview input snapshot bundled with its rendered preview. */
internal data class RateWidgetPreviewFrame(
    val input: RateWidgetPreviewInput,
    val rendered: RateWidgetPreviewRendered,
)
