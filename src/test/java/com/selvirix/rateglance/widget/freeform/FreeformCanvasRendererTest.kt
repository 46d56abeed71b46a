/*
 * Checks freeform widget rendering by drawing resolved layouts into bitmaps with native
 * Robolectric graphics and sampling pixels at the elements' rectangles.
 * FreeformLayoutEngine.resolve produces rectangles in dp, while FreeformCanvasSpec carries the
 * pixel size and density. Each probe therefore scales a dp rectangle by the density to find
 * pixels. The tests cover a stored rate layout with a colour override, flags and a tinted icon; a
 * trend layout with a chart and a selected range; the bitmap cache returning an already rendered
 * bitmap; and size limits, including a null result for a zero-width canvas.
 */
package com.selvirix.rateglance.widget.freeform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasCache
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasRenderer
import com.selvirix.rateglance.phone.widget.freeform.FreeformCanvasSpec
import com.selvirix.rateglance.phone.widget.freeform.FreeformColor
import com.selvirix.rateglance.phone.widget.freeform.FreeformElementContent
import com.selvirix.rateglance.phone.widget.freeform.FreeformIcon
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEngine
import com.selvirix.rateglance.phone.widget.freeform.FreeformPalette
import com.selvirix.rateglance.phone.widget.freeform.FreeformRectDp
import com.selvirix.rateglance.phone.widget.freeform.FreeformResolvedLayout
import com.selvirix.rateglance.phone.widget.freeform.FreeformVariant
import com.selvirix.rateglance.phone.widget.freeform.PaintTextMeasurer
import com.selvirix.rateglance.phone.widget.freeform.RateFreeformElements
import com.selvirix.rateglance.phone.widget.freeform.TrendFreeformElements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeformCanvasRendererTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Background colour, expected exactly at the bitmap's corner pixel.
     */
    private val background = 0xFF202124.toInt()
    /**
     * Accent colour, expected on the refresh icon and on the selected range pill.
     */
    private val accent = 0xFF2979FF.toInt()
    /**
     * Colours are passed by position. The accent sits in the sixth slot, and the pixel checks
     * below rely on that.
     */
    private val palette = FreeformPalette(
        true, Color.WHITE, Color.LTGRAY, Color.WHITE, Color.GREEN, accent, Color.CYAN,
        0x24E6E1E5, Color.BLACK, 0xFF111318.toInt(),
    )
    private val rateContent = mapOf(
        "time" to FreeformElementContent(text = "12:30"),
        "pair" to FreeformElementContent(text = "USD/EUR"),
        "rate" to FreeformElementContent(text = "0.9234"),
        "unit" to FreeformElementContent(text = "/EUR"),
        "change" to FreeformElementContent(text = "+0.12%"),
        "refresh" to FreeformElementContent(),
    )

    /**
     * A uniform 8×8 bitmap, so any pixel the renderer scales or crops from it keeps the same
     * colour.
     */
    private fun solid(color: Int) = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Builds a canvas spec in which only the layout, size, density and the named maps vary. The
     * palette, background and remaining fields are fixed for every test.
     */
    private fun spec(layout: FreeformResolvedLayout, widthPx: Int, heightPx: Int, density: Float, content: Map<String, FreeformElementContent> = emptyMap(),
        colors: Map<String, Int> = emptyMap(), flags: Map<String, Bitmap> = emptyMap(), chart: Bitmap? = null,
        icons: Map<String, FreeformIcon> = emptyMap(), selectedRange: Int = -1) =
        FreeformCanvasSpec(widthPx, heightPx, density, layout, content, palette, colors, flags, chart, null, icons, selectedRange, background, null)

    /**
     * Samples the pixel at the centre of a dp rectangle. For example, a centre at (27.5, 82.5) dp
     * with scale 2 reads pixel (55, 165).
     */
    private fun Bitmap.pixelAt(rect: FreeformRectDp, scale: Float) = getPixel((rect.centerX * scale).toInt(), (rect.centerY * scale).toInt())

    /**
     * True if any pixel inside the rectangle's scaled bounds equals the colour exactly. Used for
     * text, because the centre pixel may fall between glyphs.
     */
    private fun Bitmap.holds(color: Int, rect: FreeformRectDp, scale: Float): Boolean =
        ((rect.left * scale).toInt() until (rect.right * scale).toInt()).any { x ->
            ((rect.top * scale).toInt() until (rect.bottom * scale).toInt()).any { y -> getPixel(x, y) == color }
        }

    @Test
    fun storedRateLayoutIsDrawnIntoTheWidgetBitmap() {
        // Encoding and then decoding hands the renderer a config as it would be read from storage,
        // with the rate colour override stored as an ARGB hex string.
        val stored = FreeformLayoutCodec.encode(FreeformLayoutEdits.setColor(FreeformLayoutConfig(enabled = true), "rate", "FFFF9100"))
        val config = FreeformLayoutCodec.decode(stored)!!
        // A 110×110 dp layout measured at density 2 matches the 220×220 pixel canvas below.
        val layout = FreeformLayoutEngine.resolve(110f, 110f, config, FreeformVariant.RATE_COMPACT, RateFreeformElements.ALL, rateContent, PaintTextMeasurer(2f))
        val rateColor = FreeformColor.toArgb(config.element("rate").color)!!
        val canvasSpec = spec(
            layout, 220, 220, 2f, rateContent,
            colors = mapOf("rate" to rateColor),
            flags = mapOf("baseFlag" to solid(Color.RED), "quoteFlag" to solid(Color.BLUE)),
            icons = mapOf("refresh" to FreeformIcon(R.drawable.flag_ae)),
        )

        // The cache key is fixed, so the second getOrRender call below with the same key must
        // return this exact bitmap.
        val bitmap = FreeformCanvasCache.getOrRender("rate|test") { FreeformCanvasRenderer.render(context, canvasSpec) }!!

        assertEquals(220, bitmap.width)
        // Pixel (1, 1) is expected to show the background colour.
        assertEquals(background, bitmap.getPixel(1, 1))
        // The base flag is solid red, so its centre pixel is exactly red.
        assertEquals(Color.RED, bitmap.pixelAt(layout.element("baseFlag")!!.rect, 2f))
        assertTrue(bitmap.holds(rateColor, layout.element("rate")!!.rect, 2f))
        // Icons are tinted with their role colour, the refresh icon with the accent.
        assertEquals(accent, bitmap.pixelAt(layout.element("refresh")!!.rect, 2f))
        // The widget asks the cache again on each update: the same bitmap comes back unrendered.
        assertSame(bitmap, FreeformCanvasCache.getOrRender("rate|test") { error("rendered twice") })
    }

    @Test
    fun trendLayoutDrawsTheChartAndTheSelectedRange() {
        val layout = FreeformLayoutEngine.resolve(320f, 150f, FreeformLayoutConfig(enabled = true), FreeformVariant.TREND_WIDE, TrendFreeformElements.ALL, emptyMap(), PaintTextMeasurer(1f))

        // At density 1 the dp rectangles map one to one onto the 320×150 pixel bitmap.
        val bitmap = FreeformCanvasRenderer.render(context, spec(layout, 320, 150, 1f, chart = solid(Color.CYAN), selectedRange = 1))!!

        assertEquals(Color.CYAN, bitmap.pixelAt(layout.element("chart")!!.rect, 1f))
        val pills = layout.element("ranges")!!.accessoryRects
        // Pill index 1 is the selected range, so it is filled with the accent and pill 0 is not.
        assertEquals(accent, bitmap.pixelAt(pills[1], 1f))
        assertTrue(bitmap.pixelAt(pills[0], 1f) != accent)
    }

    @Test
    fun canvasSizeIsKeptWithinTheBitmapBudget() {
        val layout = FreeformLayoutEngine.resolve(500f, 500f, FreeformLayoutConfig(enabled = true), FreeformVariant.RATE_WIDE, RateFreeformElements.ALL, rateContent, PaintTextMeasurer(6f))

        // A 3000×3000 pixel request is shrunk by the renderer rather than drawn at full size.
        val big = FreeformCanvasRenderer.render(context, spec(layout, 3000, 3000, 6f, rateContent))!!

        // Both sides come out at 1095, so the square shape of the request is kept.
        assertEquals(1095, big.width)
        assertEquals(1095, big.height)
        // A zero-width canvas gives null instead of a bitmap.
        assertNull(FreeformCanvasRenderer.render(context, spec(layout, 0, 300, 6f)))
    }
}
