package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import com.selvirix.rateglance.domain.model.FlagResources
import java.util.concurrent.ConcurrentHashMap

/**
 * Render a flag icon as an ARGB bitmap suitable for RemoteViews.setImageViewBitmap,
 * clipped to a rounded rect and outlined with a thin border.
 *
 * Width/height are supplied in physical pixels; the caller is responsible for
 * converting from dp.
 */
internal object CalcWidgetFlagBitmap {

    /**
     * When the cache reaches this size, it is emptied entirely rather than evicting single
     * entries.
     */
    private const val CACHE_LIMIT = 200
    private val cache = ConcurrentHashMap<String, Bitmap>()

    /**
     * Returns a cached flag bitmap, or null if no drawable is registered for the currency.
     */
    fun get(
        context: Context,
        currencyCode: String,
        widthPx: Int,
        heightPx: Int,
        isDark: Boolean,
    ): Bitmap? {
        val flagRes = FlagResources.flagResForCurrency(currencyCode) ?: return null
        // Size and dark mode are part of the key because both change the pixels, through the
        // dimensions and the border color.
        val key = "$currencyCode|$widthPx|$heightPx|$isDark"
        cache[key]?.let { return it }

        // Failed renders are not cached, so they are attempted again on the next call.
        val bitmap = renderUncached(context, currencyCode, widthPx, heightPx, isDark, flagRes) ?: return null
        if (cache.size >= CACHE_LIMIT) cache.clear()
        cache[key] = bitmap
        return bitmap
    }

    internal fun renderUncached(
        context: Context,
        currencyCode: String,
        widthPx: Int,
        heightPx: Int,
        isDark: Boolean,
    ): Bitmap? {
        val flagRes = FlagResources.flagResForCurrency(currencyCode) ?: return null
        return renderUncached(context, currencyCode, widthPx, heightPx, isDark, flagRes)
    }

    private fun renderUncached(
        context: Context,
        currencyCode: String,
        widthPx: Int,
        heightPx: Int,
        isDark: Boolean,
        flagRes: Int,
    ): Bitmap? {
        val res = context.resources
        val density = res.displayMetrics.density
        // At density 2.0 this gives a 6px radius and a 1px stroke.
        val cornerRadius = 3f * density
        val strokeWidth = 0.5f * density
        val borderColor = if (isDark) 0x40FFFFFF.toInt() else 0x33000000

        val flagDrawable = context.getDrawable(flagRes) ?: return null
        // CHF's square flag is drawn centered inside the wider target buffer.
        val naturalWidth = if (currencyCode == "CHF") heightPx else widthPx
        // For example, width 60 and height 40 for CHF give naturalWidth 40 and xOffset 10.
        val xOffset = (widthPx - naturalWidth) / 2f

        val flagBitmap = flagDrawable.toBitmap(naturalWidth, heightPx)
        // Transparent base: pixels outside the rounded clip path stay at alpha 0.
        val rendered = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rendered)

        // The rect is inset by half the stroke so the centered border stays inside the buffer:
        // with a 1px stroke and height 40, y spans 0.5 to 39.5.
        val rectF = RectF(
            xOffset + strokeWidth / 2f,
            0f + strokeWidth / 2f,
            xOffset + naturalWidth - strokeWidth / 2f,
            heightPx - strokeWidth / 2f,
        )
        val path = Path().apply {
            addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.save()
        canvas.clipPath(path)
        // Source pixels are drawn 1:1 starting at (xOffset, 0); anything outside the
        // target buffer is cropped.
        canvas.drawBitmap(flagBitmap, xOffset, 0f, null)
        // Restoring the canvas removes the clip, so the outer half of the border stroke is not cut
        // off.
        canvas.restore()
        // Only the composed bitmap is returned, so the intermediate bitmap is released here, unless
        // toBitmap handed back the drawable's own bitmap (same size), which the resources share.
        if (flagBitmap !== (flagDrawable as? BitmapDrawable)?.bitmap) flagBitmap.recycle()

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)
        return rendered
    }
}
