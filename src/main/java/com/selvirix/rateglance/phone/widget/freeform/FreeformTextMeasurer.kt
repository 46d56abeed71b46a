package com.selvirix.rateglance.phone.widget.freeform

/**
 * Measures laid-out text lines the way the core layout needs them, so the
 * layout engine stays framework-free.
 */
interface FreeformTextMeasurer {
    /**
     * The result is in dp for the given font size. The three flags only choose the typeface.
     */
    fun measure(
        text: String,
        fontSizeDp: Float,
        bold: Boolean,
        italic: Boolean,
        medium: Boolean,
    ): FreeformSizeDp
}
