/*
 * Builds solid rounded-rectangle ARGB bitmaps for widget backgrounds. Sizes arrive in dp, either
 * as Glance values or as AppWidget options resolved through resolveWidgetBackgroundPortraitSize,
 * and are scaled by display density. Every path ends in create, which draws with a 16dp corner
 * radius. applyOpacity replaces a color's alpha byte before the color is passed in.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Draws the rounded-rectangle widget background bitmap in a single [argb] color.
 * Corner radius is 16dp.
 */
object WidgetBgBitmap {

    private const val RADIUS_DP = 16f

    fun applyOpacity(baseArgb: Int, opacityPercent: Int): Int {
        // Integer division truncates: 50 percent gives 255*50/100 = 127 (0x7F), and out-of-range
        // percentages are clamped first.
        val alpha = (255 * opacityPercent.coerceIn(0, 100)) / 100
        // Only the RGB bytes of baseArgb are kept, and any alpha it already had is discarded.
        return (alpha.coerceIn(0, 255) shl 24) or (baseArgb and 0x00FFFFFF)
    }

    /** Falls back to 250x110dp when a size is not in (0, 10000). */
    fun forGlanceSize(context: Context, widthDp: Float, heightDp: Float, argb: Int): Bitmap {
        val density = context.resources.displayMetrics.density
        val wdp = if (widthDp > 0f && widthDp < 10_000f) widthDp else 250f
        val hdp = if (heightDp > 0f && heightDp < 10_000f) heightDp else 110f
        // This rounds, while forResolvedDpSize truncates: 110dp at density 2.625 is 288.75px,
        // which gives 289 here and 288 there.
        val w = (wdp * density).roundToInt()
        val h = (hdp * density).roundToInt()
        val r = RADIUS_DP * density
        return create(w, h, r, argb)
    }

    /**
     * Sizes the background from the widget's **min+max** AppWidget dp options
     * (see [resolveWidgetBackgroundPortraitSize]).
     */
    fun forWidget(context: Context, appWidgetId: Int, argb: Int): Bitmap {
        // If the manager lookup throws, the options become null and every dimension reads as 0,
        // which resolves to the 250x110dp default.
        val o = runCatching { AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId) }.getOrNull()
        val size = resolveWidgetBackgroundPortraitSize(
            o?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) ?: 0,
            o?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0) ?: 0,
            o?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0) ?: 0,
            o?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0) ?: 0,
        )
        return forResolvedDpSize(context, size, argb)
    }

    internal fun forResolvedDpSize(
        context: Context,
        size: WidgetBackgroundSizeDp,
        argb: Int,
    ): Bitmap {
        val d = context.resources.displayMetrics.density
        val wPx = (size.widthDp * d).toInt()
        val hPx = (size.heightDp * d).toInt()
        return create(wPx, hPx, RADIUS_DP * d, argb)
    }

    fun create(w0: Int, h0: Int, radiusPx: Float, argb: Int): Bitmap {
        // Clamping keeps createBitmap away from zero or negative sizes and caps memory: 2000x2000
        // at ARGB_8888 is 16,000,000 bytes.
        val w = w0.coerceIn(1, 2000)
        val h = h0.coerceIn(1, 2000)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = argb
        }
        val rf = RectF(0f, 0f, w.toFloat(), h.toFloat())
        c.drawRoundRect(rf, radiusPx, radiusPx, p)
        return bmp
    }
}
