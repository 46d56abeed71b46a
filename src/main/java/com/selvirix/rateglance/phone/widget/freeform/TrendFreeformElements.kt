/*
 * Defines a string key for each element of a freeform trend layout, and ALL binds every key to a
 * FreeformElementSpec that carries its kind, a number and a colour role.
 */
package com.selvirix.rateglance.phone.widget.freeform

internal object TrendFreeformElements {

    /**
     * These are compile-time constants, so they can be used wherever a constant expression is
     * required, such as when branches.
     */
    const val CHART = "chart"
    const val BASE_FLAG = "baseFlag"
    const val QUOTE_FLAG = "quoteFlag"
    const val BRAND = "brand"
    const val TIME = "time"
    const val MIN = "min"
    const val MAX = "max"
    const val REVERSE = "reverse"
    const val CHANGE = "change"
    const val RATE = "rate"
    const val PAIR_BASE = "pairBase"
    const val PAIR_QUOTE = "pairQuote"
    const val PAIR_SWAP = "pairSwap"
    const val RANGES = "ranges"
    const val SETTINGS = "settings"
    const val REFRESH = "refresh"

    /**
     * Holds each of the 16 keys exactly once. The third argument rises strictly down the list,
     * from 5 to 81. The order differs from the constants above: pairSwap sits between the two pair
     * texts, and rate follows them. Only the two flags use FreeformColorRole.NONE.
     */
    val ALL = listOf(
        FreeformElementSpec(CHART, FreeformElementKind.CHART, 5, FreeformColorRole.CHART_LINE),

        FreeformElementSpec(BASE_FLAG, FreeformElementKind.FLAG, 10, FreeformColorRole.NONE),
        FreeformElementSpec(QUOTE_FLAG, FreeformElementKind.FLAG, 11, FreeformColorRole.NONE),

        FreeformElementSpec(BRAND, FreeformElementKind.TEXT, 20, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(TIME, FreeformElementKind.TEXT, 30, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(MIN, FreeformElementKind.TEXT, 40, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(MAX, FreeformElementKind.TEXT, 41, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(REVERSE, FreeformElementKind.TEXT, 45, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(CHANGE, FreeformElementKind.TEXT, 50, FreeformColorRole.CHANGE),

        FreeformElementSpec(PAIR_BASE, FreeformElementKind.TEXT, 55, FreeformColorRole.TEXT),
        FreeformElementSpec(PAIR_SWAP, FreeformElementKind.ICON, 56, FreeformColorRole.ACCENT),
        FreeformElementSpec(PAIR_QUOTE, FreeformElementKind.TEXT, 57, FreeformColorRole.TEXT),

        FreeformElementSpec(RATE, FreeformElementKind.TEXT, 70, FreeformColorRole.RATE),
        FreeformElementSpec(RANGES, FreeformElementKind.RANGE_BUTTONS, 75, FreeformColorRole.ACCENT),
        FreeformElementSpec(SETTINGS, FreeformElementKind.ICON, 80, FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(REFRESH, FreeformElementKind.ICON, 81, FreeformColorRole.ACCENT)
    )
}
