package com.selvirix.rateglance.phone.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import kotlin.math.ceil

/** Renders tooltip lines into a bitmap, each glyph outlined by a halo stroke. */
object TrendInspectionTextBitmap {
    private const val MAX_EDGE_PX = 2048

    // Halo stroke width around the text, in dp.
    private const val HALO_WIDTH_DP = 1.4f

    /** Returns the pixel width of the widest line, at least 1; 0 for no lines or an invalid font size. */
    fun measureWidthPx(
        lines: List<String>,
        fontSizePx: Float,
    ): Int {
        if (lines.isEmpty() || !fontSizePx.isFinite() || fontSizePx <= 0f) return 0
        val measuringPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = fontSizePx
                isFakeBoldText = true
            }
        // Fake bold matches the render paint, so measured widths follow the drawn glyphs.
        val width = lines.maxOf { measuringPaint.measureText(it) }
        return ceil(width).toInt().coerceAtLeast(1)
    }

    fun render(
        lines: List<String>,
        widthPx: Int,
        heightPx: Int,
        fontSizePx: Float,
        textArgb: Int,
        haloArgb: Int,
        density: Float,
    ): Bitmap? {
        // Null only when every line is blank; blank lines still count in the block height through
        // lines.size.
        val visibleLines = lines.filter(String::isNotBlank)
        if (visibleLines.isEmpty()) return null
        if (widthPx !in 1..MAX_EDGE_PX ||
            heightPx !in 1..MAX_EDGE_PX ||
            !fontSizePx.isFinite() ||
            fontSizePx <= 0f
        ) {
            return null
        }

        val textPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textArgb
                style = Paint.Style.FILL
                textSize = fontSizePx
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                isFakeBoldText = true
            }
        val haloPaint =
            Paint(textPaint).apply {
                style = Paint.Style.STROKE
                // Scaled by density, so at density 2.0 the halo is 2.8 px wide.
                strokeWidth = HALO_WIDTH_DP * density
                strokeJoin = Paint.Join.ROUND
                color = haloArgb
            }
        // Center the whole text block vertically; blank lines keep their row.
        // A block taller than the bitmap starts at the top.
        val metrics = textPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        val blockHeight = lineHeight * lines.size
        val firstBaseline =
            if (blockHeight >= heightPx) {
                -metrics.ascent
            } else {
                (heightPx - blockHeight) / 2f - metrics.ascent
            }

        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        return try {
            val canvas = Canvas(bitmap)
            // With CENTER alignment, x is the horizontal midpoint of each line.
            val x = widthPx / 2f
            lines.forEachIndexed { index, line ->
                if (line.isNotBlank()) {
                    val y = firstBaseline + index * lineHeight
                    // The halo is drawn first so the fill lands on top of it.
                    canvas.drawText(line, x, y, haloPaint)
                    canvas.drawText(line, x, y, textPaint)
                }
            }
            bitmap
        } catch (e: RuntimeException) {
            bitmap.recycle()
            null
        }
    }
}
