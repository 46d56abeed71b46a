/*
 * Holds a clamped hotspot position and size, and turns them into right and bottom insets that
 * never go negative.
 */
package com.selvirix.rateglance.phone.widget.freeform

internal data class FreeformHotspotPlacement(
    val leftDp: Float,
    val topDp: Float,
    val widthDp: Float,
    val heightDp: Float
) {
    fun rightInsetDp(canvasWidthDp: Float): Float =
        (canvasWidthDp - leftDp - widthDp).coerceAtLeast(0f)

    fun bottomInsetDp(canvasHeightDp: Float): Float =
        (canvasHeightDp - topDp - heightDp).coerceAtLeast(0f)
}
