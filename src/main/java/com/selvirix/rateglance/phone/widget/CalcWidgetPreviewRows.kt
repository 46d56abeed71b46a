/*
 * Exposes preview rows by position as RemoteViews, which may be null.
 */
package com.selvirix.rateglance.phone.widget

import android.widget.RemoteViews

internal interface CalcWidgetPreviewRows {
    val count: Int

    fun getViewAt(position: Int): RemoteViews?
}
