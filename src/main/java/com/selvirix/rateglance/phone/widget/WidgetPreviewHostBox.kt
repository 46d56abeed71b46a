/*
 * Chooses the box a widget preview is drawn in: the tallest exact size reported in the widget
 * options, or else the render size.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.os.Build
import android.os.Bundle
import android.util.SizeF
import kotlin.math.roundToInt
import unnamed.WidgetOptionsCompat

fun exactPortraitWidgetSizeDp(options: Bundle?): WidgetExactSizeDp? {
    // Exact size lists exist only from Android 12 on.
    if (options == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
    val sizes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        WidgetOptionsCompat.getAppWidgetSizes(options)
    } else {
        @Suppress("DEPRECATION")
        options.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES)
    } ?: return null
    return choosePortraitExactSizeDp(sizes.map { WidgetExactSizeDp(it.width.roundToInt(), it.height.roundToInt()) })
}

/**
 * Tallest wins and ties go to the narrowest: of 200x300, 250x300 and 300x200 the result is
 * 200x300; an empty or all non-positive list gives null.
 */
fun choosePortraitExactSizeDp(sizes: List<WidgetExactSizeDp>): WidgetExactSizeDp? {
    return sizes
        .filter { it.widthDp > 0 && it.heightDp > 0 }
        .minWithOrNull(compareByDescending<WidgetExactSizeDp> { it.heightDp }.thenBy { it.widthDp })
}

fun resolveWidgetPreviewHostBoxDp(
    exactSize: WidgetExactSizeDp?,
    renderWidthDp: Int,
    renderHeightDp: Int,
): WidgetExactSizeDp = exactSize ?: WidgetExactSizeDp(renderWidthDp, renderHeightDp)
