/*
 * Holds the layout, resolved dp cell size, matching Compose size and host options for one preview.
 */
package com.selvirix.rateglance.phone.widget

import androidx.compose.ui.unit.DpSize
internal data class TrendWidgetPreviewGeometry(
    val layout: TrendWidgetLayout,
    val cellWidthDp: Int,
    val cellHeightDp: Int,
    val composeSize: DpSize,
    val options: RateWidgetPreviewOptions,
)
