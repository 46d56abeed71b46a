/*
 * Pairs the RemoteViews built for a preview with its freeform layout, which is null when none was
 * resolved.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout

internal data class RateWidgetPreviewRendered(
    val remoteViews: RemoteViews,
    val freeformLayout: FreeformResolvedLayout?
)
