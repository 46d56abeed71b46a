package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.widget.freeform.FreeformPalette

/** Freeform palette together with the brand color as ARGB. */
internal data class RateFreeformColors(
    val palette: FreeformPalette,
    val brandArgb: Int,
)
