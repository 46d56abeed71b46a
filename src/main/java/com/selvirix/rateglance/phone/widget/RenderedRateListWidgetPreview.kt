/*
 * Pairs a rendered RemoteViews root with its rate list preview rows.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

internal data class RenderedRateListWidgetPreview(
    val root: RemoteViews,
    val rows: RateListWidgetPreviewRows,
)
