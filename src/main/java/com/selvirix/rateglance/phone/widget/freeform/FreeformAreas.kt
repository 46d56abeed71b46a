package com.selvirix.rateglance.phone.widget.freeform

/**
 * Per-area layout rectangles for one freeform item's layers, all in that canvas's own dp space.
 * When the item has no chart, [content] is the whole cell and [chart] is `null`.
 */
data class FreeformAreas(
    val cell: FreeformRectDp,
    val content: FreeformRectDp,
    val chart: FreeformRectDp?,
)
