package com.selvirix.rateglance.phone.widget.freeform

/** Natural size of a laid-out text block, in dp. */
data class FreeformSizeDp(
    val width: Float,
    val height: Float,
)
