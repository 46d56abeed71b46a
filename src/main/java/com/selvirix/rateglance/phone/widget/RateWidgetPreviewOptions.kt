/*
 * Holds the min and max widget dimensions in dp that size the preview. toBundle packs them under
 * AppWidgetManager's standard option keys, the same shape the platform sends with size changes.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle

/**
 * Size bounds used to render the widget preview.
 */
internal data class RateWidgetPreviewOptions(
    val minWidthDp: Int,
    val minHeightDp: Int,
    val maxWidthDp: Int,
    val maxHeightDp: Int
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidthDp)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minHeightDp)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, maxWidthDp)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, maxHeightDp)
    }
}
