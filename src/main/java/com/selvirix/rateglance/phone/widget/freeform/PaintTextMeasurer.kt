/*
 * Measures text for the free-form layout with an Android Paint: it converts the dp font size to
 * pixels, measures in pixels, and converts the result back to dp using the same density.
 */
package com.selvirix.rateglance.phone.widget.freeform

import android.graphics.Paint

/** Adapter measuring with an Android [Paint], matching the widget's rendered glyphs. */
class PaintTextMeasurer(
    private val density: Float,
) : FreeformTextMeasurer {

    /**
     * A single Paint is reused, with its size and typeface reset on every call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun measure(
        text: String,
        fontSizeDp: Float,
        bold: Boolean,
        italic: Boolean,
        medium: Boolean,
    ): FreeformSizeDp {
        paint.textSize = fontSizeDp * density
        paint.typeface = freeformTypeface(bold, italic, medium)
        val metrics = paint.fontMetrics
        val lines = text.split('\n')
        // The width is the widest line, and an empty line counts as 0.
        val width = lines.maxOfOrNull { if (it.isEmpty()) 0f else paint.measureText(it) } ?: 0f
        // The height is computed from the font metrics and the number of lines, so a trailing
        // newline adds a line.
        val heightPx = freeformTextBoxHeight(
            top = metrics.top,
            ascent = metrics.ascent,
            descent = metrics.descent,
            bottom = metrics.bottom,
            lines = lines.size,
        )
        return FreeformSizeDp(width = width / density, height = heightPx / density)
    }
}
