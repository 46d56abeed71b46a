package com.selvirix.rateglance.phone.widget.freeform

/**
 * Caps freeform canvas bitmap edge length and total pixel count, scaling the requested size down
 * proportionally when either limit is exceeded.
 */
object FreeformCanvasBudget {

    const val MAX_EDGE_PX: Int = 1536
    const val MAX_PIXELS: Long = 1_200_000L

    data class Fit(val widthPx: Int, val heightPx: Int, val scale: Float)

    fun fit(requestedWidthPx: Int, requestedHeightPx: Int): Fit? {
        if (requestedWidthPx <= 0 || requestedHeightPx <= 0) return null
        val w = requestedWidthPx.toFloat()
        val h = requestedHeightPx.toFloat()
        var s = minOf(MAX_EDGE_PX / w, MAX_EDGE_PX / h)
        if (s >= 1f) s = 1f
        val area = requestedWidthPx.toLong() * requestedHeightPx.toLong()
        /**
         * Example: 1536x1536 passes the edge cap, but its 2,359,296 pixels shrink s to about
         * 0.713, giving 1095x1095.
         */
        if (area * s * s > MAX_PIXELS) s = minOf(s, kotlin.math.sqrt(MAX_PIXELS.toDouble() / area).toFloat())
        /**
         * Flooring never exceeds either cap. The minimum of 1 keeps extreme aspect ratios
         * drawable.
         */
        val wi = kotlin.math.floor(w * s).toInt().coerceAtLeast(1)
        val hi = kotlin.math.floor(h * s).toInt().coerceAtLeast(1)
        return Fit(wi, hi, s)
    }
}
