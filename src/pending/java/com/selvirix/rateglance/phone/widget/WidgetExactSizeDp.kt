package com.selvirix.rateglance.phone.widget

/**
 * Whole dp values; this type applies no range check.
 */
internal data class WidgetExactSizeDp(val widthDp: Int, val heightDp: Int)
