package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.util.Log

import androidx.core.graphics.drawable.toBitmap

import java.io.File
import java.io.FileOutputStream
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Composes two currency flags into a single bitmap for use in home-screen widgets.
 *
 * Layout (quote flag at top-right, behind base):
 *   - Quote flag  : [quoteSizePx] at top-right, clipped to circle
 *   - Base flag   : [baseSizePx] at bottom-left, clipped to circle, on a
 *                   [borderPx]-wide white ring so it pops against the quote flag
 *
 * The white ring width is [BORDER_RATIO] of [baseSizePx] (truncated to whole pixels,
 * at least [MIN_BORDER_PX] px).
 *
 * Result bitmap size: (baseSizePx + quoteSizePx / 2 + borderPx) × (baseSizePx + quoteSizePx / 2 + borderPx)
 */
object FlagComposer {

    private const val TAG = "FlagComposer"
    private const val MIN_BORDER_PX = 2
    private const val BORDER_RATIO = 0.08f

    /**
     * Composites the two currency flags into a [Bitmap], writes it as a PNG in the
     * app's cache directory, and returns the [File].
     *
     * A white ring of [borderPx(baseSizePx)] around the base flag gives visual
     * distinction against the partially-overlapping quote flag.
     *
     * Returns null when [flagBaseRes] or [flagQuoteRes] is 0 (not set), or when
     * composing or writing the file fails.
     */
    fun compose(
        context: Context,
        flagBaseRes: Int,
        flagQuoteRes: Int,
        baseSizePx: Int,
        quoteSizePx: Int,
    ): File? {
        // A zero resource id or a non-positive size gives null here before any file is touched;
        // the finally below recycles the bitmap once the PNG is written or the write fails.
        val bitmap = composeBitmap(context, flagBaseRes, flagQuoteRes, baseSizePx, quoteSizePx) ?: return null
        try {
            // Both resource ids and both sizes go into the name, so each layout gets its own file.
            // For example, base 48 px and quote 32 px end in "_48x32.png".
            val cacheKey = "widget_flags_${flagBaseRes}_${flagQuoteRes}_${baseSizePx}x${quoteSizePx}"
            val target = File(context.cacheDir, "$cacheKey.png")
            // The temp file lives in the same directory as the target, so the rename can be
            // atomic. Its unique name keeps concurrent writers from sharing a partial file.
            val tmp = File.createTempFile("${cacheKey}_", ".tmp", context.cacheDir)
            return try {
                FileOutputStream(tmp).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    // Flushes the PNG bytes to disk before the rename, so the target never names a
                    // half-written file.
                    out.fd.sync()
                }
                // An atomic replace means a reader sees either the old file or the new one, never
                // a mix.
                try {
                    Files.move(
                        tmp.toPath(),
                        target.toPath(),
                        StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE,
                    )
                } catch (e: AtomicMoveNotSupportedException) {
                    // This fallback still replaces the target, but not atomically.
                    Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
                }
                target.length()
                target
            } catch (e: Exception) {
                Log.w(TAG, "FlagComposer write failed for $flagBaseRes/$flagQuoteRes: ${e.message}")
                // Removes the orphaned temp file. After a successful move it no longer exists, and
                // the delete just returns false.
                tmp.delete()
                null
            }
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * 基準旗のサイズ([baseSizePx])から白い縁取りの幅をピクセル単位で返す。
     *
     * [BORDER_RATIO]固定のためカードサイズが変わっても縁取り比率が一定。
     * 最小値は [MIN_BORDER_PX] = 2px。
     */
    internal fun borderPx(baseSizePx: Int): Int =
        (baseSizePx * BORDER_RATIO).toInt().coerceAtLeast(MIN_BORDER_PX)

    /**
     * Composites the two flags into an in-memory [Bitmap] and returns it, or null on error.
     * Same composite layout as [compose], without writing a file.
     * The caller is responsible for recycling the returned bitmap.
     */
    internal fun composeBitmap(
        context: Context,
        flagBaseRes: Int,
        flagQuoteRes: Int,
        baseSizePx: Int,
        quoteSizePx: Int,
    ): Bitmap? {
        if (flagBaseRes == 0 || flagQuoteRes == 0) return null
        if (baseSizePx <= 0 || quoteSizePx <= 0) return null

        // For example, 48 px gives 3.84, truncated to 3; 20 px gives 1.6, raised to the 2 px
        // minimum.
        val border = borderPx(baseSizePx)
        // With base 48, quote 32 and border 3, the canvas is 48 + 16 + 3 = 67 px. Only half the
        // quote flag's width adds to the canvas because the two flags overlap.
        val canvasSize = baseSizePx + quoteSizePx / 2 + border
        // ARGB_8888 keeps the corners outside both circles transparent.
        val result = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(result)

            // ① Quote flag at top-right (drawn first so base flag paints on top)
            val quoteCircle = drawableToCircleBitmap(context, flagQuoteRes, quoteSizePx) ?: run { result.recycle(); return null }
            try {
                // With the numbers above, the quote flag sits at (35, 0), flush with the top and
                // right edges.
                canvas.drawBitmap(quoteCircle, (canvasSize - quoteSizePx).toFloat(), 0f, null)
            } finally {
                // Drawing copies the pixels into the canvas, so the temporary circle can be freed
                // at once.
                quoteCircle.recycle()
            }

            // ② Base flag at bottom-left with a border-wide white ring for contrast
            val baseCircle = drawableToCircleBitmap(context, flagBaseRes, baseSizePx) ?: run { result.recycle(); return null }
            val baseX = border.toFloat()
            // With the numbers above, the base flag sits at (3, 16). The ring centre is (27, 40)
            // with radius 27, which touches the left and bottom edges exactly.
            val baseY = (canvasSize - baseSizePx - border).toFloat()
            try {
                val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.FILL }
                canvas.drawCircle(baseX + baseSizePx / 2f, baseY + baseSizePx / 2f, baseSizePx / 2f + border, ringPaint)
                canvas.drawBitmap(baseCircle, baseX, baseY, null)
            } finally {
                baseCircle.recycle()
            }

            // Ownership passes to the caller. The early null returns above recycle the result
            // themselves.
            return result
        } catch (e: Exception) {
            Log.w(TAG, "FlagComposer bitmap failed for $flagBaseRes/$flagQuoteRes: ${e.message}")
            result.recycle()
            return null
        }
    }

    /**
     * Converts a flag Drawable resource to a circular [Bitmap] of [sizePx].
     *
     * Uses BitmapShader so the drawable is scaled to fill the circle while preserving
     * its aspect ratio, then clipped by the circle shape — no letter- or pillarboxing.
     * Returns null if the drawable cannot be loaded.
     */
    private fun drawableToCircleBitmap(
        context: Context,
        resId: Int,
        sizePx: Int,
    ): Bitmap? {
        val drawable = context.getDrawable(resId) ?: return null
        // A drawable with no intrinsic size reports -1; clamping to 1 avoids a negative or zero
        // divisor.
        val srcW = drawable.intrinsicWidth.coerceAtLeast(1)
        val srcH = drawable.intrinsicHeight.coerceAtLeast(1)

        // Scale so the shorter side fills the circle (center-crop to avoid letterboxing)
        val scale = maxOf(sizePx.toFloat() / srcW, sizePx.toFloat() / srcH)
        // Example: a 60×40 source at 48 px scales by max(0.8, 1.2) = 1.2 to 72×48, then crops 12
        // px from each side.
        val scaledW = (srcW * scale).toInt().coerceAtLeast(sizePx)
        val scaledH = (srcH * scale).toInt().coerceAtLeast(sizePx)

        val scaledBmp = drawable.toBitmap(scaledW, scaledH)
        val cropX = (scaledW - sizePx) / 2
        val cropY = (scaledH - sizePx) / 2
        val cropped = Bitmap.createBitmap(scaledBmp, cropX, cropY, sizePx, sizePx)
        // createBitmap can return the source instance itself when nothing changes. Recycling it
        // then would destroy the cropped bitmap too.
        if (cropped !== scaledBmp) scaledBmp.recycle()

        val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader maps the cropped bitmap from the origin, and the anti-aliased circle cuts it
        // out.
        paint.shader = BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint)
        // The pixels are already drawn into the output, so the cropped bitmap is no longer needed.
        cropped.recycle()

        return output
    }

    /**
     * Renders [flagRes] at [sizePx] (clamped to the circular shape) and optionally
     * surrounds it with a [ringPx]-wide white ring.
     *
     * * [ringPx] = 0: returns the clamped circle bitmap.
     * * [ringPx] > 0: returns a [(sizePx + 2*ringPx)]-square bitmap containing the
     *   circle flag centered in a white circular ring.
     *
     * The caller is responsible for recycling the returned bitmap.
     * Returns null if [flagRes] is 0, [sizePx] is not positive, or drawing fails.
     */
    internal fun circleBitmap(
        context: Context,
        flagRes: Int,
        sizePx: Int,
        ringPx: Int,
    ): Bitmap? {
        if (flagRes == 0 || sizePx <= 0) return null
        // A negative ring width is treated as no ring.
        val safeRing = ringPx.coerceAtLeast(0)
        val flag = drawableToCircleBitmap(context, flagRes, sizePx) ?: return null
        // ringPx=0: return flag directly (no allocation overhead)
        if (safeRing == 0) return flag
        // Example: a 40 px flag with a 4 px ring gives a 48 px square.
        val totalSize = sizePx + 2 * safeRing
        val result = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888)
        return try {
            val canvas = Canvas(result)
            val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                style = Paint.Style.FILL
            }
            // Full-canvas fill — may have anti-aliased edges at the outer boundary,
            // harmless since the flag drawn on top covers the visible interior.
            canvas.drawCircle(totalSize / 2f, totalSize / 2f, totalSize / 2f, ringPaint)
            // Flag occupies the interior [safeRing, safeRing + sizePx] region
            canvas.drawBitmap(flag, safeRing.toFloat(), safeRing.toFloat(), null)
            result
        } catch (e: Exception) {
            Log.w(TAG, "circleBitmap failed for $flagRes: ${e.message}")
            result.recycle()
            null
        } finally {
            // This finally frees the flag only on the ring path. When there is no ring, the flag
            // is returned above and the caller owns it.
            flag.recycle()
        }
    }

}
