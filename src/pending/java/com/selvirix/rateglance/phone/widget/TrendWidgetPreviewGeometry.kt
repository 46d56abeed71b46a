package com.selvirix.rateglance.phone.widget

import unnamed.ComposeSize

/**
 * The cell width and height always equal the composeSize built from the same host box.
 */
data class TrendWidgetPreviewGeometry(
    val layout: TrendWidgetLayout,
    val cellWidthDp: Int,
    val cellHeightDp: Int,
    val composeSize: ComposeSize,
    val options: RateWidgetPreviewOptions,
)
