package com.selvirix.rateglance.phone.widget

/**
 * Resolves the pair scale percentage, falling back to the legacy text value.
 */
internal object RateWidgetScales {
    internal const val PAIR_MIN_PERCENT = 50
    internal const val PAIR_MAX_PERCENT = 200
    private const val DEFAULT_PERCENT = 100

    fun resolvePairScalePercent(
        pairRaw: String?,
        legacyTextRaw: String?,
    ): Int {
        // A pair value that is missing or not numeric falls back to the legacy value, then to 100.
        // The result is clamped, e.g. "300" becomes 200.
        return (
            pairRaw?.toIntOrNull()
                ?: legacyTextRaw?.toIntOrNull()
                ?: DEFAULT_PERCENT
            ).coerceIn(PAIR_MIN_PERCENT, PAIR_MAX_PERCENT)
    }
}
