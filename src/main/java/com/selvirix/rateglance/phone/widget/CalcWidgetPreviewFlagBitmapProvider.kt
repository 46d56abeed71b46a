/*
 * Declares a single-method source of flag bitmaps, sized in pixels and light or dark, which may
 * return null.
 */
package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap

internal fun interface CalcWidgetPreviewFlagBitmapProvider {
    fun get(currencyCode: String, widthPx: Int, heightPx: Int, isDark: Boolean): Bitmap?
}
