/*
 * Draws a FreeformCanvasSpec into one ARGB bitmap. render asks FreeformCanvasBudget.fit for a
 * pixel size and a scale, allocates the bitmap, and scales the canvas so every later coordinate is
 * in dp. It then paints the background and sends each drawn element to the helper for its kind.
 * Overlay discs reuse drawIcon. Element text is the exception to dp drawing: drawTextAt undoes the
 * scale for a while so glyphs are laid out at their final pixel size. Any failure after allocation
 * recycles the bitmap and returns null.
 */
package com.selvirix.rateglance.phone.widget.freeform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Renders a [FreeformCanvasSpec] into one bitmap. Coordinates and type sizes
 * are density-independent (dp); the canvas is scaled by
 * [FreeformCanvasBudget.fit]'s factor x [FreeformCanvasSpec.density] before any
 * drawing.
 */
object FreeformCanvasRenderer {

    /**
     * Public dp sizes and the icon keys used to look up spec.icons. CLOSE_ICON_DP is both the
     * close icon's size and its disc's inset from the corner.
     */
    const val CLOSE_ICON_DP = 16f
    const val ICON_CHEVRON_LEFT = "chart.chevronLeft"
    const val ICON_CHEVRON_RIGHT = "chart.chevronRight"
    const val ICON_CLOSE = "chart.close"
    const val MARKER_WIDTH_DP = 2f
    const val NUDGE_ICON_DP = 22f
    const val NUDGE_VISUAL_DP = 32f
    const val READOUT_BAND_DP = 36f
    private const val READOUT_HALO_DP = 1.4f
    private const val TAG = "FreeformCanvas"

    /**
     * Builds the bitmap, or `null` when the budget yields no usable size. A
     * render failure -- even an allocation error -- degrades to `null` so the
     * caller can fall back.
     */
    fun render(context: Context, spec: FreeformCanvasSpec): Bitmap? {
        // A null fit ends rendering before any allocation.
        val fit = FreeformCanvasBudget.fit(spec.widthPx, spec.heightPx) ?: return null
        val bitmap = try {
            Bitmap.createBitmap(fit.widthPx, fit.heightPx, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            Log.w(TAG, "Canvas allocation failed: ${e.message}")
            return null
        }
        try {
            val canvas = Canvas(bitmap)
            // Density times the budget scale gives the pixels per dp; for example, density 2.75
            // and scale 0.5 give 1.375. The same factor is passed on as pxPerDp.
            val drawScale = spec.density * fit.scale
            canvas.scale(drawScale, drawScale)
            drawBackground(canvas, spec)
            for (element in spec.layout.elements) {
                // Elements paint in list order, so a later element covers an earlier one where
                // they overlap.
                if (element.drawn) drawElement(context, canvas, spec, element, drawScale)
            }
            return bitmap
        } catch (e: Exception) {
            Log.w(TAG, "Canvas render failed: ${e.message}")
            // The bitmap is never handed out on this path, so it is recycled here.
            bitmap.recycle()
            return null
        }
    }

    /**
     * Fills the whole dp canvas; a null, zero or negative corner radius gives square corners.
     */
    private fun drawBackground(canvas: Canvas, spec: FreeformCanvasSpec) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = spec.backgroundArgb
            style = Paint.Style.FILL
        }
        val rect = RectF(0f, 0f, spec.layout.canvasWidthDp, spec.layout.canvasHeightDp)
        val radius = spec.cornerRadiusDp
        if (radius != null && radius > 0f) {
            canvas.drawRoundRect(rect, radius, radius, paint)
        } else {
            canvas.drawRect(rect, paint)
        }
    }

    @Suppress("LongParameterList")
    private fun drawElement(
        context: Context,
        canvas: Canvas,
        spec: FreeformCanvasSpec,
        element: FreeformResolvedElement,
        pxPerDp: Float,
    ) {
        // Missing content becomes an empty FreeformElementContent. The colour is taken first from
        // the per-element override, then from the default's role, then from the spec's role.
        val content = spec.content[element.id] ?: FreeformElementContent()
        val color = spec.colorArgb[element.id]
            ?: roleColor(spec.palette, element.default.colorRole ?: element.spec.colorRole)
        when (element.spec.kind) {
            FreeformElementKind.TEXT -> drawText(
                canvas, content.text, element.rect, element.fontSizeDp,
                element.bold, element.italic, color, element.medium, element.ellipsizeWidthDp, pxPerDp,
            )

            // A missing or recycled flag is skipped without error; otherwise the whole source
            // bitmap is stretched into the element rect.
            FreeformElementKind.FLAG -> spec.flags[element.id]
                ?.takeUnless { it.isRecycled }
                ?.let { flag ->
                    canvas.drawBitmap(
                        flag,
                        Rect(0, 0, flag.width, flag.height),
                        element.rect.toRectF(),
                        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG),
                    )
                }

            // Icons get the resolved element colour, which is applied only when the slot is marked
            // tinted.
            FreeformElementKind.ICON -> spec.icons[element.id]
                ?.let { drawIcon(context, canvas, it, element.rect, color) }

            FreeformElementKind.CHART -> drawChart(context, canvas, spec, element)

            FreeformElementKind.RANGE_BUTTONS ->
                drawRangeButtons(canvas, spec, element, content)
        }
    }

    private fun drawIcon(
        context: Context,
        canvas: Canvas,
        slot: FreeformIcon,
        rect: FreeformRectDp,
        tint: Int,
    ) {
        // mutate() keeps setTint from changing other users of the same drawable resource; a
        // resource that resolves to null draws nothing.
        val drawable = context.getDrawable(slot.res)?.mutate() ?: return
        if (slot.tinted) drawable.setTint(tint)
        // save/restore keeps the translate and scale from leaking into later elements.
        canvas.save()
        canvas.translate(rect.left, rect.top)
        // Bounds are rounded to whole dp with a floor of 1, then the scale stretches them back to
        // the exact rect. A width of 22.4 gives bounds of 22 and a scale of about 1.018.
        drawable.setBounds(0, 0, rect.width.roundToInt().coerceAtLeast(1), rect.height.roundToInt().coerceAtLeast(1))
        canvas.scale(
            rect.width / drawable.bounds.width(),
            rect.height / drawable.bounds.height(),
        )
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun drawRangeButtons(
        canvas: Canvas,
        spec: FreeformCanvasSpec,
        element: FreeformResolvedElement,
        content: FreeformElementContent,
    ) {
        // There is one accessory rect per button; with none, even the surface pill is skipped.
        val rects = element.accessoryRects
        if (rects.isEmpty()) return
        // Half the element height gives pill-shaped ends, and that radius is reused for every
        // button rect.
        val radius = element.rect.height / 2f
        // With no range defaults, buttons are grouped.
        val grouped = element.default.range?.grouped ?: true
        val surface = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = spec.palette.rangeSurfaceArgb }
        // Grouped buttons share one pill behind them all; ungrouped ones each get their own
        // surface pill unless selected. The selected button always gets the accent fill.
        if (grouped) {
            canvas.drawRoundRect(element.rect.toRectF(), radius, radius, surface)
        }
        val accentColor = spec.colorArgb[element.id] ?: spec.palette.accentArgb
        val selectedFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = accentColor }
        rects.forEachIndexed { index, rect ->
            val selected = index == spec.selectedRangeIndex
            if (selected) {
                canvas.drawRoundRect(rect.toRectF(), radius, radius, selectedFill)
            } else if (!grouped) {
                canvas.drawRoundRect(rect.toRectF(), radius, radius, surface)
            }
            // A missing label becomes an empty string, so the button draws with no text.
            val label = content.labels.getOrNull(index).orEmpty()
            val textPaint = textPaint(
                fontSizeDp = element.fontSizeDp,
                bold = selected,
                italic = false,
                color = if (selected) spec.palette.selectedRangeTextArgb else spec.palette.subTextArgb,
            ).apply { textAlign = Paint.Align.CENTER }
            val fontMetrics = textPaint.fontMetrics
            // This centres the ascent-to-descent box on the rect. With ascent -10, descent 3 and
            // centerY 20, the baseline is 20 - 6.5 + 10 = 23.5.
            val baseline = rect.centerY - (fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.ascent
            canvas.drawText(label, rect.centerX, baseline, textPaint)
        }
    }

    @Suppress("LongMethod")
    private fun drawChart(
        context: Context,
        canvas: Canvas,
        spec: FreeformCanvasSpec,
        element: FreeformResolvedElement,
    ) {
        val rect = element.rect
        // The chart bitmap is stretched into the rect; if it is null or recycled it is skipped,
        // but the overlay still draws.
        spec.chart
            ?.takeUnless { it.isRecycled }
            ?.let { bitmap ->
                canvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    rect.toRectF(),
                    Paint(Paint.FILTER_BITMAP_FLAG),
                )
            }
        // Without an overlay the chart is only the bitmap.
        val overlay = spec.chartOverlay ?: return

        // Marker: accent bar at the marker fraction of the plot width.
        val plotLeftPx = rect.left + rect.width * overlay.plotLeftFraction
        val plotWidthPx = rect.width * (overlay.plotRightFraction - overlay.plotLeftFraction)
        val markerX = overlay.markerFraction?.let { plotLeftPx + it * plotWidthPx }
        if (markerX != null) {
            val paint = Paint().apply { color = spec.palette.accentArgb }
            // The bar is 2 dp wide (±1 around markerX) and covers 82% of the rect height, centred
            // vertically.
            val half = rect.height * 0.82f / 2f
            val cy = rect.centerY
            canvas.drawRect(markerX - 1f, cy - half, markerX + 1f, cy + half, paint)
        }

        if (overlay.readoutLines.isNotEmpty()) {
            drawReadout(canvas, spec, rect, overlay.readoutLines)
        }
        if (overlay.showNudges) {
            // The disc centre sits half a disc above the plot bottom, clamped so the disc stays
            // inside the rect vertically.
            val cy = (rect.top + rect.height * overlay.plotBottomFraction - NUDGE_VISUAL_DP / 2f)
                .coerceIn(rect.top + NUDGE_VISUAL_DP / 2f, rect.bottom - NUDGE_VISUAL_DP / 2f)
            // Each nudge disc is inset 2 dp from its side edge.
            drawDisc(context, canvas, spec, rect.left + NUDGE_VISUAL_DP / 2f + 2f, cy,
                spec.icons[ICON_CHEVRON_LEFT], NUDGE_ICON_DP)
            drawDisc(context, canvas, spec, rect.right - NUDGE_VISUAL_DP / 2f - 2f, cy,
                spec.icons[ICON_CHEVRON_RIGHT], NUDGE_ICON_DP)
        }
        if (overlay.showClose) {
            // The close disc's centre is 18 dp in from the right and top edges.
            drawDisc(context, canvas, spec, rect.right - CLOSE_ICON_DP - 2f, rect.top + CLOSE_ICON_DP + 2f,
                spec.icons[ICON_CLOSE], CLOSE_ICON_DP)
        }
    }

    private fun drawDisc(
        context: Context,
        canvas: Canvas,
        spec: FreeformCanvasSpec,
        cx: Float,
        cy: Float,
        icon: FreeformIcon?,
        iconDp: Float,
    ) {
        // Every disc has a 16 dp radius whatever iconDp is. The 1.5-wide ring is centred 0.75
        // outside, so it spans radius 16 to 17.5 and starts exactly at the fill's edge.
        val discRadius = NUDGE_VISUAL_DP / 2f
        canvas.drawCircle(
            cx, cy, discRadius,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = spec.palette.rangeSurfaceArgb
            },
        )
        canvas.drawCircle(
            cx, cy, discRadius + 0.75f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = 1.5f
                color = spec.palette.haloArgb
            },
        )
        if (icon != null) {
            // Icons inside discs use the accent colour rather than the element colour.
            drawIcon(context, canvas, icon, FreeformRectDp.centered(cx, cy, iconDp, iconDp), spec.palette.accentArgb)
        }
    }

    private fun drawReadout(
        canvas: Canvas,
        spec: FreeformCanvasSpec,
        rect: FreeformRectDp,
        lines: List<String>,
    ) {
        // The band is at least READOUT_BAND_DP tall, split evenly per line. A 30 dp rect with 2
        // lines gets a 36 dp band, 18 dp lines and a start size of about 11.16.
        val bandHeight = max(rect.height, READOUT_BAND_DP)
        val lineHeight = bandHeight / lines.size
        val targetSize = max(6f, lineHeight * 0.62f)
        // Room for the two nudge discs is reserved on the sides; the width never drops below 1.
        val maxWidth = max(1f, rect.width - NUDGE_VISUAL_DP * 2f)
        val textPaint = textPaint(targetSize, bold = false, italic = false, color = spec.palette.mainTextArgb)
            .apply { textAlign = Paint.Align.CENTER }
        // Shrink as a block so all lines stay one size; fit the longest line.
        val widest = lines.maxByOrNull { it.length }.orEmpty()
        // The loop stops once the size is at or below 6, so it can end as much as 0.5 under 6.
        while (textPaint.textSize > 6f && textPaint.measureText(widest) > maxWidth) {
            textPaint.textSize -= 0.5f
        }
        // The halo copies the text paint's size, typeface and alignment, and is stroked first so
        // the fill sits on top as an outlined glyph.
        val haloPaint = Paint(textPaint).apply {
            style = Paint.Style.STROKE
            strokeWidth = READOUT_HALO_DP
            strokeJoin = Paint.Join.ROUND
            color = spec.palette.haloArgb
        }
        val fontMetrics = textPaint.fontMetrics
        lines.forEachIndexed { index, line ->
            val top = rect.top + lineHeight * index
            // Each line is centred in its own slot of height lineHeight.
            val baseline = top + (lineHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2f - fontMetrics.ascent
            canvas.drawText(line, rect.centerX, baseline, haloPaint)
            canvas.drawText(line, rect.centerX, baseline, textPaint)
        }
    }

    @Suppress("LongParameterList")
    private fun drawText(
        canvas: Canvas,
        text: String,
        rect: FreeformRectDp,
        fontSizeDp: Float,
        bold: Boolean,
        italic: Boolean,
        color: Int,
        medium: Boolean,
        ellipsizeWidthDp: Float?,
        pxPerDp: Float,
    ) {
        // Element text is always anchored at the rect's left edge.
        drawTextAt(
            canvas, text, rect.left, rect, fontSizeDp, bold, italic, color,
            medium = medium, ellipsizeWidthDp = ellipsizeWidthDp, pxPerDp = pxPerDp,
        )
    }

    /**
     * Draws [text] anchored at [left] (start-aligned). Handles `\n` by
     * drawing one baseline per segment. Text size and Paint fall back to 1px
     * per dp when [pxPerDp] is degenerate. When a width ellipsize is
     * requested, each segment is end-ellipsized before drawing.
     */
    @Suppress("LongParameterList")
    private fun drawTextAt(
        canvas: Canvas,
        text: String,
        left: Float,
        rowRect: FreeformRectDp,
        fontSizeDp: Float,
        bold: Boolean,
        italic: Boolean,
        color: Int,
        medium: Boolean = false,
        ellipsizeWidthDp: Float? = null,
        pxPerDp: Float,
    ) {
        if (text.isEmpty()) return
        // A non-finite or non-positive scale falls back to 1 pixel per dp.
        val safePxPerDp = if (pxPerDp.isFinite() && pxPerDp > 0f) pxPerDp else 1f
        // The paint is sized in pixels. The canvas is scaled by 1/safePxPerDp below, which cancels
        // the dp scale, so the positions passed in are multiplied into pixels.
        val paint = textViewPaint(fontSizeDp * safePxPerDp, bold, italic, color, medium)
        val fontMetrics = paint.fontMetrics
        val lines = text.split(NEWLINE)
        val lineHeight = fontMetrics.descent - fontMetrics.ascent
        // The block height from these metrics and the line count drives the vertical centring
        // below.
        val blockHeight = freeformTextBoxHeight(
            top = fontMetrics.top,
            ascent = fontMetrics.ascent,
            descent = fontMetrics.descent,
            bottom = fontMetrics.bottom,
            lines = lines.size,
        )
        // A negative or non-finite ellipsize width is ignored; a valid one is converted to pixels
        // to match the paint.
        val ellipsizeWidthPx = ellipsizeWidthDp
            ?.takeIf { it.isFinite() && it >= 0f }
            ?.times(safePxPerDp)
        // A TextPaint copy is made only when ellipsizing, because TextUtils.ellipsize requires
        // one.
        val textPaint = ellipsizeWidthPx?.let { TextPaint(paint) }
        canvas.save()
        canvas.scale(1f / safePxPerDp, 1f / safePxPerDp)
        // Vertically center the whole text block (all `lines` segments) in the rect.
        var baseline = (rowRect.centerY * safePxPerDp) -
            (blockHeight / 2f) - fontMetrics.top
        // Every segment advances the baseline by descent minus ascent, including empty ones. So
        // "A\n\nB" leaves a blank middle row.
        for (segment in lines) {
            val displaySegment = if (textPaint != null && ellipsizeWidthPx != null) {
                TextUtils.ellipsize(segment, textPaint, ellipsizeWidthPx, TextUtils.TruncateAt.END).toString()
            } else {
                segment
            }
            if (displaySegment.isNotEmpty()) {
                canvas.drawText(displaySegment, left * safePxPerDp, baseline, paint)
            }
            baseline += lineHeight
        }
        canvas.restore()
    }

    /**
     * NONE falls back to the main text colour.
     */
    private fun roleColor(palette: FreeformPalette, role: FreeformColorRole): Int = when (role) {
        FreeformColorRole.RATE -> palette.rateArgb
        FreeformColorRole.TEXT -> palette.mainTextArgb
        FreeformColorRole.SUB_TEXT -> palette.subTextArgb
        FreeformColorRole.CHANGE -> palette.changeArgb
        FreeformColorRole.ACCENT -> palette.accentArgb
        FreeformColorRole.CHART_LINE -> palette.chartLineArgb
        FreeformColorRole.NONE -> palette.mainTextArgb
    }

    /**
     * Sized in dp for drawing under the canvas dp scale (range buttons, readout); it adds subpixel
     * positioning, which the pixel-sized textViewPaint does not.
     */
    private fun textPaint(
        fontSizeDp: Float,
        bold: Boolean,
        italic: Boolean,
        color: Int,
        medium: Boolean = false,
    ): Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        textSize = fontSizeDp
        typeface = freeformTypeface(bold, italic, medium)
        this.color = color
        textAlign = Paint.Align.LEFT
    }

    /**
     * TextView-equivalent anti-aliased paint, sized in pixels, used for text
     * elements.
     */
    private fun textViewPaint(
        fontSizePx: Float,
        bold: Boolean,
        italic: Boolean,
        color: Int,
        medium: Boolean,
    ): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = fontSizePx
        typeface = freeformTypeface(bold, italic, medium)
        this.color = color
        textAlign = Paint.Align.LEFT
    }

    private fun FreeformRectDp.toRectF() = RectF(left, top, right, bottom)
}
