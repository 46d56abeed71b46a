package com.selvirix.rateglance.phone.widget.freeform

/**
 * [FreeformTextMeasurer.measure] at the regular (not medium) weight, called with the measurer as
 * first argument, as the sizing code calls it.
 */
fun measure(
    measurer: FreeformTextMeasurer,
    text: String,
    fontSizeDp: Float,
    bold: Boolean,
    italic: Boolean,
): FreeformSizeDp = measurer.measure(text, fontSizeDp, bold, italic)
