package com.selvirix.rateglance.phone.widget

import androidx.compose.ui.unit.DpSize

/**
 * Snapshot of the values that drive how the widget preview is laid out.
 *
 * [cellWidthDp] / [cellHeightDp] describe the home-screen cell footprint;
 * [composeSize] is the preview surface size; [options] carries the preview options.
 */
internal data class RateWidgetPreviewGeometry(
    val cellWidthDp: Int,
    val cellHeightDp: Int,
    val composeSize: DpSize,
    val options: RateWidgetPreviewOptions,
)
