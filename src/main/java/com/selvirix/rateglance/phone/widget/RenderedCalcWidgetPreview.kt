/*
 * Bundles a rendered RemoteViews tree with its preview rows, optional shape and column count.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

internal data class RenderedCalcWidgetPreview(
    val root: RemoteViews,
    val rows: CalcWidgetPreviewRows,
    val shape: CalcShape?,
    val columnCount: Int,
)
