/*
 * Rate list preview rows with nothing to show; any getViewAt call throws, since count is zero.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

object EmptyRateListWidgetPreviewRows : RateListWidgetPreviewRows {
    override val count = 0

    override fun getViewAt(position: Int): RemoteViews {
        throw IllegalStateException("No preview rows")
    }
}
