/*
 * Exposes a row count and a RemoteViews for each row position.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

interface RateListWidgetPreviewRows {
    val count: Int
    fun getViewAt(position: Int): RemoteViews
}
