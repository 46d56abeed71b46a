package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/** Renders a stroked circle for the inspection ring and caches the result. */
object TrendInspectionRingBitmap {
    private const val MAX_EDGE_PX = 512
    private const val RING_ALPHA_FRACTION = 0.55f
    private val cache = HashMap<Int, Bitmap>()

    /**
     * @param argb The ring color; its alpha is scaled down by [RING_ALPHA_FRACTION].
     */
    fun render(
        sizePx: Int,
        strokePx: Float,
        argb: Int,
    ): Bitmap? {
        // strokePx must stay below sizePx so the radius (sizePx - strokePx) / 2 stays positive.
        if (sizePx !in 1..MAX_EDGE_PX ||
            !strokePx.isFinite() ||
            strokePx <= 0f ||
            strokePx >= sizePx
        ) {
            return null
        }
        // Only alpha is scaled. For example, alpha 0xFF (255) times 0.55 is 140.25, so it becomes
        // 140 (0x8C), and RGB is unchanged.
        val finalArgb =
            (
                (argb ushr 24)
                    .times(RING_ALPHA_FRACTION)
                    .toInt()
                    .coerceIn(0, 255) shl 24
            ) or (argb and 0x00FFFFFF)
        val key = (sizePx * 31 + strokePx.toInt()) * 31 + finalArgb
        val cached = cache[key]
        // A recycled cached bitmap, or one of another size, is redrawn rather than returned.
        if (cached != null && !cached.isRecycled && cached.width == sizePx) return cached

        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        return try {
            val paint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = strokePx
                    color = finalArgb
                }
            val center = sizePx / 2f
            val radius = center - strokePx / 2f
            Canvas(bitmap).drawCircle(center, center, radius, paint)
            // Not LRU: the whole cache is dropped once it grows past eight entries.
            if (cache.size > 8) cache.clear()
            cache[key] = bitmap
            bitmap
        } catch (e: RuntimeException) {
            // On a drawing failure the new bitmap is recycled and nothing is cached.
            bitmap.recycle()
            null
        }
    }
}
