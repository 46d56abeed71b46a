/*
 * Lists the rate widget's free-form element ids and their default specs: each element's kind, draw
 * order and colour role.
 */
package com.selvirix.rateglance.phone.widget.freeform

/** Free-form element ids for the rate widget, in default z-order (bottom to top). */
object RateFreeformElements {
    const val QUOTE_FLAG = "quoteFlag"
    const val BASE_FLAG = "baseFlag"
    const val BRAND = "brand"
    const val TIME = "time"
    const val PAIR = "pair"
    const val CHANGE = "change"
    const val UNIT = "unit"
    const val RATE = "rate"
    const val REFRESH = "refresh"

    /**
     * zOrder values step by 10, except for the two flags at 10 and 11. This puts the base flag
     * above the quote flag, and the refresh icon at 80 on top of everything. Texts take their
     * colour from roles such as SUB_TEXT, RATE or CHANGE, while the flags have no colour role.
     */
    val ALL: List<FreeformElementSpec> = listOf(
        FreeformElementSpec(QUOTE_FLAG, FreeformElementKind.FLAG, zOrder = 10, colorRole = FreeformColorRole.NONE),
        FreeformElementSpec(BASE_FLAG, FreeformElementKind.FLAG, zOrder = 11, colorRole = FreeformColorRole.NONE),
        FreeformElementSpec(BRAND, FreeformElementKind.TEXT, zOrder = 20, colorRole = FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(TIME, FreeformElementKind.TEXT, zOrder = 30, colorRole = FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(PAIR, FreeformElementKind.TEXT, zOrder = 40, colorRole = FreeformColorRole.TEXT),
        FreeformElementSpec(CHANGE, FreeformElementKind.TEXT, zOrder = 50, colorRole = FreeformColorRole.CHANGE),
        FreeformElementSpec(UNIT, FreeformElementKind.TEXT, zOrder = 60, colorRole = FreeformColorRole.SUB_TEXT),
        FreeformElementSpec(RATE, FreeformElementKind.TEXT, zOrder = 70, colorRole = FreeformColorRole.RATE),
        FreeformElementSpec(REFRESH, FreeformElementKind.ICON, zOrder = 80, colorRole = FreeformColorRole.ACCENT),
    )
}
