/*
 * Bundles a widget's root RemoteViews with its shape, column count and optional next non-minimal
 * shape.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

data class CalcWidgetRootFrame(
    val remoteViews: RemoteViews,
    val shape: CalcShape,
    val columnCount: Int,
    val nextNonMinimalShape: CalcShape?,
)
