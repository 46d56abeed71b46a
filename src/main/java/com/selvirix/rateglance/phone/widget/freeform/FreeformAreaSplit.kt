package com.selvirix.rateglance.phone.widget.freeform

/**
 * Splits one freeform item's canvas into the cell-clip, content, and optional chart regions,
 * all measured in the canvas's own dp space.
 *
 * With a [FreeformChartAxis.VERTICAL] axis the chart takes its share of the height below the
 * content; with [FreeformChartAxis.HORIZONTAL] it takes its share of the width to the right of
 * the content. Without an axis, or when the chart is hidden, there is no chart area and the
 * content is the whole cell. Non-finite or non-positive canvas sizes fall back to `1`.
 */
object FreeformAreaSplit {

    fun of(
        canvasWidthDp: Float,
        canvasHeightDp: Float,
        axis: FreeformChartAxis?,
        shareFraction: Float,
        chartVisible: Boolean,
        /** Band thickness reserved for the chart, clamped to half the canvas height. */
        chartReserveDp: Float = 0f,
        /** Inset of the chart from the canvas edge, clamped to a quarter of the canvas width;
         * non-finite values mean no inset. */
        chartEdgeInsetDp: Float = 0f,
    ): FreeformAreas {
        val w = if (canvasWidthDp.isFinite() && canvasWidthDp > 0f) canvasWidthDp else 1f
        val h = if (canvasHeightDp.isFinite() && canvasHeightDp > 0f) canvasHeightDp else 1f
        val whole = FreeformRectDp(0f, 0f, w, h)
        if (axis == null || !chartVisible) return FreeformAreas(whole, whole, null)

        // The clamp keeps both the content and the chart non-empty whatever share is requested.
        val share = shareFraction.coerceIn(0.05f, 0.95f)
        // The edge inset is capped at a quarter of the canvas width.
        val inset = if (chartEdgeInsetDp.isFinite()) chartEdgeInsetDp.coerceIn(0f, w / 4f) else 0f
        // VERTICAL example: h=100, reserve 20, share 0.3 gives contentH=80 and chartH=24. Content
        // spans 0..56, the chart 56..80, and 80..100 stays empty.
        return when (axis) {
            FreeformChartAxis.VERTICAL -> {
                val maxThick = h / 2f
                val thick = chartReserveDp.coerceIn(0f, maxThick)
                val contentH = h - thick
                val chartH = contentH * share
                FreeformAreas(
                    cell = whole,
                    content = FreeformRectDp(0f, 0f, w, contentH - chartH),
                    chart = FreeformRectDp(inset, contentH - chartH, w - 2f * inset, chartH),
                )
            }
            // Only the right edge is inset. Example: w=100, inset 10, share 0.25 gives content
            // 0..67.5, chart 67.5..90, and 90..100 empty.
            FreeformChartAxis.HORIZONTAL -> {
                // The reserve is capped by height here too, because it offsets the chart's top.
                val maxThick = h / 2f
                val thick = chartReserveDp.coerceIn(0f, maxThick)
                val contentW = w - inset
                val chartW = contentW * share
                FreeformAreas(
                    cell = whole,
                    content = FreeformRectDp(0f, 0f, contentW - chartW, h),
                    // Right of the content, starting below the reserved band.
                    chart = FreeformRectDp(contentW - chartW, thick, chartW, h - thick),
                )
            }
        }
    }
}
