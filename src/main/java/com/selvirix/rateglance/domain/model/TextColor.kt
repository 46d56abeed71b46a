package com.selvirix.rateglance.domain.model

/**
 * Resolves stored text-color presets into concrete ARGB values for the widget.
 *
 * Two layers accept the same preset strings:
 *   - `"INHERIT"`: defer to the parent layer. Per-pair INHERIT falls back to the
 *     widget-wide value; widget-wide INHERIT falls back to the auto color.
 *   - `"AUTO"`: the auto color.
 *   - `"BLACK"` / `"WHITE"`: fixed colors.
 *   - anything else is parsed as a hex value.
 */
object TextColor {

    /**
     * Resolves a per-pair color preset into ARGB.
     *
     * @param colorStr per-pair preset (`INHERIT`, `AUTO`, `BLACK`, `WHITE`, or hex).
     * @param widgetWideArgb the widget-wide resolved ARGB to inherit from when [colorStr] is `INHERIT`,
     *   also used for malformed hex.
     * @param autoArgb ARGB for the `AUTO` token.
     */
    fun resolvePerPair(colorStr: String, widgetWideArgb: Int, autoArgb: Int): Int {
        // Tokens match case-sensitively, so "black" is parsed as hex, fails, and resolves to
        // widgetWideArgb.
        return when (colorStr) {
            "INHERIT" -> widgetWideArgb
            "AUTO" -> autoArgb
            "BLACK" -> 0xFF000000.toInt()
            "WHITE" -> 0xFFFFFFFF.toInt()
            else -> parseHexOrFallback(colorStr, widgetWideArgb)
        }
    }

    /**
     * Resolves the widget-wide preset. `INHERIT` falls through to [autoArgb].
     */
    fun resolveWidgetWide(colorStr: String, autoArgb: Int): Int {
        return when (colorStr) {
            "INHERIT" -> autoArgb
            "AUTO" -> autoArgb
            "BLACK" -> 0xFF000000.toInt()
            "WHITE" -> 0xFFFFFFFF.toInt()
            else -> parseHexOrFallback(colorStr, autoArgb)
        }
    }

    /**
     * Shared hex parser. Returns [fallback] for malformed input.
     */
    private fun parseHexOrFallback(hex: String, fallback: Int): Int {
        // The parsed Long keeps its low 32 bits as ARGB: "FF336699" gives 0xFF336699, while six
        // digits like "336699" give alpha 0. A "#" prefix fails to parse and returns fallback.
        return hex.toLongOrNull(16)?.toInt() ?: fallback
    }
}
