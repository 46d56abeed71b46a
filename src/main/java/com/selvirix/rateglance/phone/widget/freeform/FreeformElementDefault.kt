/*
 * Immutable baseline placement and styling for one freeform element: position, size in dp,
 * visibility, weight flags, anchors, frame, and an optional color role, range style and width
 * limit.
 */
package com.selvirix.rateglance.phone.widget.freeform

data class FreeformElementDefault(
    val x: Float,
    val y: Float,
    val sizeDp: Float,
    val visible: Boolean = true,
    val bold: Boolean = false,
    val medium: Boolean = false,
    val anchorX: FreeformAnchor = FreeformAnchor.CENTER,
    val anchorY: FreeformAnchor = FreeformAnchor.CENTER,
    val frame: FreeformFrame = FreeformFrame.CONTENT,
    val colorRole: FreeformColorRole? = null,
    val range: FreeformRangeStyle? = null,
    val maxWidthDp: Float? = null,
)
