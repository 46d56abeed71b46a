package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Rounded-rect pill backgrounds rasterised once per (width, height, colour).
 */
internal object TrendRangePillBitmap {
    /** Largest accepted edge length in pixels (inclusive). */
    const val MAX_EDGE_PX = 2_048
    private const val MAX_CACHED = 12

    private val cache = HashMap<Int, Bitmap>()

    fun render(widthPx: Int, heightPx: Int, argb: Int): Bitmap? {
        if (widthPx !in 1..MAX_EDGE_PX || heightPx !in 1..MAX_EDGE_PX) return null
        // A fully transparent pill draws nothing.
        if (argb ushr 24 == 0) return null
        val key = (widthPx * 31 + heightPx) * 31 + argb
        // A cached bitmap that has been recycled, or has other dimensions, is ignored and drawn again.
        cache[key]?.takeIf { !it.isRecycled && it.width == widthPx && it.height == heightPx }?.let { return it }
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        return try {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = argb }
            // Half the height makes fully round ends; a 24 px tall pill uses radius 12.
            val radius = heightPx.toFloat() / 2f
            Canvas(bitmap).drawRoundRect(
                RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat()),
                radius,
                radius,
                paint,
            )
            // The whole cache is dropped once it holds more than MAX_CACHED entries, so at most 13
            // bitmaps are kept.
            if (cache.size > MAX_CACHED) cache.clear()
            cache[key] = bitmap
            bitmap
        } catch (_: RuntimeException) {
            // A bitmap that failed to draw is freed and never cached.
            bitmap.recycle()
            null
        }
    }
}
