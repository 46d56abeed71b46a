/*
 * Gathers everything one freeform trend widget render takes into a single immutable value: the
 * layout config, canvas size in dp, render model, colors, font scale, opacity, texts, chart path,
 * optional preview bitmaps and text direction.
 */
package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig

/**
 * Data-class equality and copy() cover every property; copy() is shallow, so copies share the same
 * Bitmap and Map references.
 */
data class TrendFreeformInputs(
    val config: FreeformLayoutConfig,
    val layout: TrendWidgetLayout,
    val canvasWidthDp: Float,
    val canvasHeightDp: Float,
    val model: TrendRenderModel,
    val colors: TrendWidgetColors,
    val systemFontScale: Float,
    val opacity: Int,
    val texts: TrendFreeformTexts,
    val chartPath: String,
    val previewChartBitmap: Bitmap?,
    val previewFlagBitmaps: Map<String, Bitmap>?,
    val isRtl: Boolean,
)
