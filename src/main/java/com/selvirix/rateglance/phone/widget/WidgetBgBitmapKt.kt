@file:JvmName("WidgetBgBitmapKt")

package com.selvirix.rateglance.phone.widget

/** Width prefers the min option, height the max option; 250x110dp when neither is set. */
internal fun resolveWidgetBackgroundPortraitSize(
    minWidthDp: Int,
    minHeightDp: Int,
    maxWidthDp: Int,
    maxHeightDp: Int,
): WidgetBackgroundSizeDp {
    // Sizes of 0 or less count as unset, so min 0x100 with max 320x0 gives 320x100dp.
    val w = when {
        minWidthDp > 0 -> minWidthDp
        maxWidthDp > 0 -> maxWidthDp
        else -> 250
    }
    val h = when {
        maxHeightDp > 0 -> maxHeightDp
        minHeightDp > 0 -> minHeightDp
        else -> 110
    }
    return WidgetBackgroundSizeDp(w, h)
}
