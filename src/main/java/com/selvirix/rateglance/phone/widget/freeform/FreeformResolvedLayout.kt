package com.selvirix.rateglance.phone.widget.freeform

/**
 * The laid-out result: canvas size in dp, the resolved [elements] and the
 * named [areas].
 */
data class FreeformResolvedLayout(
    val canvasWidthDp: Float,
    val canvasHeightDp: Float,
    val elements: List<FreeformResolvedElement>,
    val areas: FreeformAreas,
) {
    /** The element with [id], or null. */
    fun element(id: String): FreeformResolvedElement? = elements.firstOrNull { it.id == id }

    /**
     * The drawn element a touch at ([xDp], [yDp]) — canvas-local dp — should
     * target. Drawn elements are hit by bounds, preferring the topmost
     * overlapping one; otherwise the nearest element whose bounds grown by
     * [HIT_MIN_DP] contain the touch. Hidden elements are excluded. Null means
     * nothing was hit.
     */
    fun hitTest(xDp: Float, yDp: Float): FreeformResolvedElement? {
        // Reversed so the last element in [elements], drawn on top, is tested first; elements that
        // are not drawn can never take a touch.
        val targets = elements.asReversed().filter { it.drawn }
        // Last drawn wins overlaps.
        targets.firstOrNull { it.rect.contains(xDp, yDp) }?.let { return it }

        // Reached only when no bounds contain the touch. Among elements within HIT_MIN_DP, the
        // nearest wins; on a tie minByOrNull keeps the first, which is the topmost. If none
        // qualify, the result is null.
        val slopped = targets.filter { it.rect.expandedTo(HIT_MIN_DP, HIT_MIN_DP).contains(xDp, yDp) }
        return slopped.minByOrNull { it.rect.distanceTo(xDp, yDp) }
    }

    companion object {
        /** Margin in dp by which an element's hit region is grown. */
        const val HIT_MIN_DP = 28f
    }
}
