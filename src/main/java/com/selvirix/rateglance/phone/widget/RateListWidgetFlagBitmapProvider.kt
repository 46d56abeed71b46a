package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap

/** Provides flag bitmaps for currency codes in the rate list widget preview. */
internal interface RateListWidgetFlagBitmapProvider {
    /**
     * Sizes are in pixels, and callers must handle a null result.
     */
    fun get(
        currencyCode: String,
        widthPx: Int,
        heightPx: Int,
        isDark: Boolean = false,
    ): Bitmap?
}
