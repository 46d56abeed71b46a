/*
 * Holds the RemoteViews built for a trend widget preview, plus an optional resolved freeform
 * layout.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout

internal data class TrendWidgetPreviewRendered(
    val remoteViews: RemoteViews,
    val freeformLayout: FreeformResolvedLayout?
)
