/*
 * Carries the target size, the prior shapes and a bitmap factory taking width, height and ARGB for
 * preview rendering.
 */
package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap

internal data class CalcWidgetPreviewRenderContext(
    val size: CalcWidgetSize,
    val previousShape: CalcShape?,
    val previousNonMinimalShape: CalcShape?,
    val backgroundProvider: (widthDp: Int, heightDp: Int, argb: Int) -> Bitmap,
)
