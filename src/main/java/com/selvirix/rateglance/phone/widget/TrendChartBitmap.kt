/*
 * Turns a list of HistoryPoint rates into a sparkline Bitmap for home screen widgets, either
 * returned in memory or written as a PNG in the app cache directory. The public entry points check
 * the size, range key and cache variant first. renderBitmap then checks the points and, when axis
 * labels are given, builds axis geometry. The computeTrendChartGeometry overloads map the rates to
 * pixel coordinates, and the chart is drawn in layers. Cached file names all start with one shared
 * prefix, so deleteForWidget and cleanupStaleFiles can find both PNGs and leftover temp files. The
 * resolveAxisPlot functions rebuild the same axis geometry so they can report the plot edges as
 * fractions of the bitmap.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.Log
import androidx.annotation.ColorInt
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.math.roundToInt
import com.selvirix.rateglance.domain.model.HistoryPoint
import unnamed.paddedTrendRange
import unnamed.trendAxisTickFractions

/**
 * Renders a trend sparkline [Bitmap] for home screen widgets.
 *
 * Rendering policy:
 *  - 2dp colored line on a transparent background; axes, grid and labels are drawn only when
 *    axis labels are supplied
 *  - Gradient fill beneath the line (starting at 30% of the line color's alpha)
 *  - Single data point: small solid dot
 *
 * Supports explicit axis labels and an in-memory render path as well as a cached PNG path.
 */
object TrendChartBitmap {
    private const val TAG = "TrendChartBitmap"
    private const val FILE_PREFIX = "widget_trend_"
    private const val PNG_SUFFIX = ".png"
    private const val TMP_SUFFIX = ".tmp"
    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private const val STALE_FILE_AGE_MS = 7L * 24 * 60 * 60 * 1000

    /**
     * These keys must stay equal to the literals accepted by isValidTrendChartRangeKey, or cache
     * lookups for them return null.
     */
    const val RANGE_KEY_7D = "7d"
    const val RANGE_KEY_1M = "1m"
    const val RANGE_KEY_1Y = "1y"
    private const val LINE_WIDTH_DP = 2f
    private const val SINGLE_POINT_RADIUS_DP = 2f
    private const val FILL_START_ALPHA_FRACTION = 0.30f
    /**
     * Without axis labels, the fill gradient keeps a visible tail down to 82% of the plot height
     * and only then fades to transparent.
     */
    private const val FILL_FADE_START_FRACTION = 0.82f
    private const val FILL_FADE_START_ALPHA_FRACTION = 0.13f
    /**
     * Both bitmap sides must lie in 1..4096 px; larger or non-positive sizes make every public
     * entry point return null.
     */
    private const val MAX_BITMAP_DIMENSION_PX = 4_096

    /** True for files ending in the PNG or temp-file suffix. */
    private fun hasTrendChartCacheSuffix(file: File): Boolean =
        file.name.endsWith(PNG_SUFFIX) || file.name.endsWith(TMP_SUFFIX)

    /** Deletes every file in the cache directory accepted by [predicate]; returns how many were deleted. */
    private inline fun deleteMatching(context: Context, predicate: (File) -> Boolean): Int {
        // Only successful deletes are counted, so a file that cannot be removed is not included in
        // the result.
        var deletedFiles = 0
        // listFiles returns null when the directory cannot be listed; the safe call then skips the
        // loop and the result is 0.
        context.cacheDir.listFiles()?.forEach { file ->
            if (predicate(file) && file.delete()) {
                deletedFiles += 1
            }
        }
        return deletedFiles
    }

    /**
     * Renders a Bitmap in memory.
     * Returns null when the size is out of range, there are no points, or any value is not a
     * finite positive number.
     */
    fun renderInMemory(
        context: Context,
        widthPx: Int,
        heightPx: Int,
        points: List<HistoryPoint>,
        @ColorInt lineColorArgb: Int,
        axisLabels: TrendChartAxisLabels? = null,
    ): Bitmap? {
        // Returns early so an out-of-range size never reaches Bitmap.createBitmap; the returned
        // bitmap belongs to the caller, which must recycle it.
        if (widthPx !in 1..MAX_BITMAP_DIMENSION_PX ||
            heightPx !in 1..MAX_BITMAP_DIMENSION_PX
        ) {
            return null
        }
        val density = context.resources.displayMetrics.density
        // Label text scales with the user's font size setting, but line width and padding use
        // plain density.
        val scaledDensity = density * context.resources.configuration.fontScale
        val lineWidthPx = LINE_WIDTH_DP * density
        return renderBitmap(
            widthPx = widthPx,
            heightPx = heightPx,
            points = points,
            lineColorArgb = lineColorArgb,
            lineWidthPx = lineWidthPx,
            singlePointRadiusPx = SINGLE_POINT_RADIUS_DP * density,
            axisLabels = axisLabels,
            density = density,
            scaledDensity = scaledDensity,
        )
    }

    /**
     * Renders the chart to a PNG in the cache directory.
     * Returns the output [File] on success, or null when there is nothing to render or writing
     * fails.
     *
     * The PNG is written to a temp file, flushed and fsynced, then moved into place (atomically
     * where supported). A killed process can therefore leave an ignored temp file, but not a
     * shorter final PNG.
     */
    fun renderToCache(
        context: Context,
        appWidgetId: Int,
        rangeKey: String,
        widthPx: Int,
        heightPx: Int,
        points: List<HistoryPoint>,
        @ColorInt lineColorArgb: Int,
        axisLabels: TrendChartAxisLabels? = null,
        cacheVariant: String = "",
    ): File? {
        // These checks run before rendering, so trendChartCacheFileName's require calls cannot
        // throw from this path.
        if (appWidgetId <= 0 ||
            !isValidTrendChartRangeKey(rangeKey) ||
            !isValidTrendChartCacheVariant(cacheVariant) ||
            widthPx !in 1..MAX_BITMAP_DIMENSION_PX ||
            heightPx !in 1..MAX_BITMAP_DIMENSION_PX
        ) {
            return null
        }

        val density = context.resources.displayMetrics.density
        val scaledDensity = density * context.resources.configuration.fontScale
        val lineWidthPx = LINE_WIDTH_DP * density
        val bitmap = renderBitmap(
            widthPx = widthPx,
            heightPx = heightPx,
            points = points,
            lineColorArgb = lineColorArgb,
            lineWidthPx = lineWidthPx,
            singlePointRadiusPx = SINGLE_POINT_RADIUS_DP * density,
            axisLabels = axisLabels,
            density = density,
            scaledDensity = scaledDensity,
        ) ?: return null

        val fileName = trendChartCacheFileName(appWidgetId, rangeKey, widthPx, heightPx, cacheVariant)
        val file = File(context.cacheDir, fileName)
        // The temp file name starts with the final name minus ".png", so deleteForWidget and
        // cleanupStaleFiles also match temp files left behind by a killed process.
        val fileNamePrefix = fileName.removeSuffix(PNG_SUFFIX)
        val temporaryFile = runCatching {
            File.createTempFile("${fileNamePrefix}_", TMP_SUFFIX, context.cacheDir)
        }.getOrElse { error ->
            bitmap.recycle()
            Log.w(TAG, "Unable to create chart temp file: ${error.message}")
            return null
        }

        return try {
            FileOutputStream(temporaryFile).use { output ->
                val saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                if (!saved) throw IOException("Bitmap.compress returned false")
                // Syncs the file descriptor inside use, before the stream closes, so the bytes
                // reach storage before the rename makes them visible.
                output.fd.sync()
            }
            // When the move throws, the catch below returns null and any older PNG under the
            // target name stays in place.
            moveAtomicallyWhenSupported(temporaryFile, file)
            file
        } catch (error: Exception) {
            Log.w(
                TAG,
                "Chart write failed for widget=$appWidgetId range=$rangeKey variant=$cacheVariant: " +
                    error.message,
            )
            null
        } finally {
            // The bitmap is only needed for compress, so it is recycled on every exit path;
            // callers get back a file, never the bitmap.
            bitmap.recycle()
            // After a successful move the temp path no longer exists and delete just returns
            // false; after a failure it removes the partial temp file.
            temporaryFile.delete()
        }
    }

    /** Returns a previously flushed cache image or null without rendering new work. */
    fun existingCacheFile(
        context: Context,
        appWidgetId: Int,
        rangeKey: String,
        widthPx: Int,
        heightPx: Int,
        cacheVariant: String = "",
    ): File? {
        if (appWidgetId <= 0 ||
            !isValidTrendChartRangeKey(rangeKey) ||
            !isValidTrendChartCacheVariant(cacheVariant) ||
            widthPx !in 1..MAX_BITMAP_DIMENSION_PX ||
            heightPx !in 1..MAX_BITMAP_DIMENSION_PX
        ) {
            return null
        }
        // The length check rejects an empty file, so a zero-byte entry is treated the same as a
        // missing one.
        return File(
            context.cacheDir,
            trendChartCacheFileName(appWidgetId, rangeKey, widthPx, heightPx, cacheVariant),
        ).takeIf { it.isFile && it.length() > 0 }
    }

    /** Deletes all cached variants for one widget instance. */
    fun deleteForWidget(context: Context, appWidgetId: Int): Int {
        if (appWidgetId <= 0) return 0
        // The trailing underscore keeps widget 12's prefix "widget_trend_12_" from matching files
        // of widget 120.
        val prefix = "$FILE_PREFIX${appWidgetId}_"
        return deleteMatching(context) { file ->
            file.name.startsWith(prefix) && hasTrendChartCacheSuffix(file)
        }
    }

    /** Removes cache files older than one week from the cache directory. */
    fun cleanupStaleFiles(context: Context, nowMs: Long = System.currentTimeMillis()): Int {
        // A file counts as stale only when its lastModified is strictly older than one week before
        // nowMs; passing nowMs lets callers pin the clock.
        val cutoff = nowMs - STALE_FILE_AGE_MS
        return deleteMatching(context) { file ->
            file.name.startsWith(FILE_PREFIX) &&
                hasTrendChartCacheSuffix(file) &&
                file.lastModified() < cutoff
        }
    }

    /**
     * Tries an atomic rename that replaces the target first, and falls back to a plain replacing
     * move only when the file system rejects ATOMIC_MOVE. Any other IOException goes to the
     * caller.
     */
    private fun moveAtomicallyWhenSupported(source: File, target: File) {
        try {
            Files.move(
                source.toPath(),
                target.toPath(),
                StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE,
            )
        } catch (e: AtomicMoveNotSupportedException) {
            Files.move(
                source.toPath(),
                target.toPath(),
                StandardCopyOption.REPLACE_EXISTING,
            )
        }
    }

    /**
     * Fraction of the bitmap height at which the plot's bottom edge sits when axis labels are
     * drawn; returns `1.0` without axis labels, for sizes of 1px or less, or without axis geometry.
     */
    fun resolveAxisPlotBottomFraction(
        context: Context,
        widthPx: Int,
        heightPx: Int,
        hasAxisLabels: Boolean,
    ): Float {
        // Plot coordinates run from 0 to heightPx − 1, so a height of 1 would divide by zero
        // below; those cases report the full height.
        if (!hasAxisLabels || widthPx <= 1 || heightPx <= 1) return 1f
        val axisGeometry = resolveAxisGeometry(
            context = context,
            widthPx = widthPx,
            heightPx = heightPx,
        ) ?: return 1f
        // Example: plot bottom 141.4 in a 200 px bitmap gives 141.4 / 199 ≈ 0.71.
        return (axisGeometry.plotBounds.bottom / (heightPx - 1)).coerceIn(0f, 1f)
    }

    /**
     * Horizontal span of the plot area as fractions of the bitmap width when [axisLabels] is
     * supplied; full width otherwise.
     */
    fun resolveAxisPlotFractions(
        context: Context,
        widthPx: Int,
        heightPx: Int,
        axisLabels: TrendChartAxisLabels?,
    ): TrendChartPlotFractions {
        if (axisLabels == null || widthPx <= 1 || heightPx <= 1) {
            return TrendChartPlotFractions.FULL_WIDTH
        }
        // Small sizes or sizes that leave no room for labels make resolveAxisGeometry return null,
        // and the result then falls back to the full width.
        val g = resolveAxisGeometry(context, widthPx, heightPx) ?: return TrendChartPlotFractions.FULL_WIDTH
        val maxX = (widthPx - 1).toFloat()
        return TrendChartPlotFractions(
            left = (g.plotBounds.left / maxX).coerceIn(0f, 1f),
            right = (g.plotBounds.right / maxX).coerceIn(0f, 1f),
        )
    }

    /**
     * Must use the same text size, content inset, base padding and label gap as renderBitmap;
     * otherwise the reported fractions no longer match the drawn plot.
     */
    private fun resolveAxisGeometry(
        context: Context,
        widthPx: Int,
        heightPx: Int,
    ): TrendChartAxisGeometry? {
        val density = context.resources.displayMetrics.density
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // 11 sp, written as density × fontScale to match renderBitmap's scaledDensity.
            textSize = 11f * density * context.resources.configuration.fontScale
        }
        val labelHeightPx = labelPaint.fontMetrics.run { descent - ascent }
        return computeTrendChartAxisGeometry(
            widthPx = widthPx,
            heightPx = heightPx,
            contentInsetPx = maxOf(LINE_WIDTH_DP * density / 2f, SINGLE_POINT_RADIUS_DP * density),
            basePaddingPx = 16f * density,
            labelHeightPx = labelHeightPx,
            xLabelGapPx = 6f,
        )
    }

    private fun renderBitmap(
        widthPx: Int,
        heightPx: Int,
        points: List<HistoryPoint>,
        @ColorInt lineColorArgb: Int,
        lineWidthPx: Float,
        singlePointRadiusPx: Float,
        axisLabels: TrendChartAxisLabels?,
        density: Float,
        scaledDensity: Float,
    ): Bitmap? {
        // Every rate must be finite and greater than zero; a single NaN, zero or negative value
        // cancels the whole chart.
        if (points.isEmpty() || points.any { !it.rate.isFinite() || it.rate <= 0.0 }) return null

        // Inset just large enough that half the stroke width, or the single-point dot, is not
        // clipped at the bitmap edge.
        val sparklinePadding = maxOf(lineWidthPx / 2f, singlePointRadiusPx)
        val labelPaint = axisLabels?.let {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = trendChartAxisPalette(axisLabels.isDark).labelArgb
                style = Paint.Style.FILL
                textSize = 11f * scaledDensity
            }
        }
        val axisGeometry = if (axisLabels != null && labelPaint != null) {
            labelPaint.fontMetrics.run {
                computeTrendChartAxisGeometry(
                    widthPx = widthPx,
                    heightPx = heightPx,
                    contentInsetPx = sparklinePadding,
                    basePaddingPx = 16f * density,
                    labelHeightPx = descent - ascent,
                    xLabelGapPx = 6f,
                )
            }
        } else null

        // When labels are supplied but computeTrendChartAxisGeometry returns null because the
        // bitmap is too small, this falls back to the bare sparkline layout, and the label drawing
        // below is skipped.
        val geometry = when {
            axisGeometry != null ->
                computeTrendChartGeometry(points, axisGeometry.plotBounds)
            else ->
                computeTrendChartGeometry(
                    points = points,
                    widthPx = widthPx,
                    heightPx = heightPx,
                    contentInsetPx = sparklinePadding,
                    padRange = false,
                    verticalInsetPx = if (points.size > 1) 0f else sparklinePadding,
                )
        } ?: return null

        // Created outside the try, so the catch can recycle it after any drawing failure.
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        return try {
            val canvas = Canvas(bitmap)
            val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = lineColorArgb
                style = Paint.Style.STROKE
                strokeWidth = lineWidthPx
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
            }
            // Grid, axis line and x labels are drawn first, so the fill and the line paint over
            // them.
            if (axisGeometry != null && axisLabels != null && labelPaint != null) {
                drawTrendChartAxisStructure(
                    canvas = canvas,
                    geometry = axisGeometry,
                    labels = axisLabels,
                    textPaint = labelPaint,
                    density = density,
                )
            }

            if (geometry.points.size == 1) {
                val onlyPoint = geometry.points.first()
                // Paint's copy constructor keeps the line color and anti-aliasing; only the style
                // changes, to fill the dot.
                val dotPaint = Paint(linePaint).apply { style = Paint.Style.FILL }
                canvas.drawCircle(onlyPoint.x, onlyPoint.y, singlePointRadiusPx, dotPaint)
            } else {
                val linePath = Path()
                geometry.points.forEachIndexed { index, point ->
                    if (index == 0) linePath.moveTo(point.x, point.y) else linePath.lineTo(point.x, point.y)
                }

                // The fill path copies the line and then closes it down to plotBottom under the
                // last and first points, shading the area beneath the curve.
                val fillPath = Path(linePath)
                fillPath.lineTo(geometry.points.last().x, geometry.plotBottom)
                fillPath.lineTo(geometry.points.first().x, geometry.plotBottom)
                fillPath.close()

                val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    // The gradient runs from plotTop to plotBottom, not from the line's highest
                    // point, and CLAMP holds the end colors outside that span.
                    shader = if (axisLabels == null) {
                        LinearGradient(
                            0f,
                            geometry.plotTop,
                            0f,
                            geometry.plotBottom,
                            intArrayOf(
                                colorWithAlphaFraction(lineColorArgb, FILL_START_ALPHA_FRACTION),
                                colorWithAlphaFraction(lineColorArgb, FILL_FADE_START_ALPHA_FRACTION),
                                colorWithAlphaFraction(lineColorArgb, 0f),
                            ),
                            floatArrayOf(0f, FILL_FADE_START_FRACTION, 1f),
                            Shader.TileMode.CLAMP,
                        )
                    } else {
                        LinearGradient(
                            0f,
                            geometry.plotTop,
                            0f,
                            geometry.plotBottom,
                            colorWithAlphaFraction(lineColorArgb, FILL_START_ALPHA_FRACTION),
                            colorWithAlphaFraction(lineColorArgb, 0f),
                            Shader.TileMode.CLAMP,
                        )
                    }
                }
                canvas.drawPath(fillPath, fillPaint)
                canvas.drawPath(linePath, linePaint)
            }
            // Y labels go last so their halo and text sit on top of the fill and the line.
            if (axisGeometry != null && axisLabels != null && labelPaint != null) {
                drawTrendChartYAxisLabels(
                    canvas = canvas,
                    geometry = axisGeometry,
                    labels = axisLabels,
                    textPaint = labelPaint,
                    density = density,
                )
            }
            bitmap
        } catch (error: Exception) {
            Log.w(TAG, "Chart bitmap render failed: ${error.message}")
            bitmap.recycle()
            null
        }
    }

    private fun drawTrendChartAxisStructure(
        canvas: Canvas,
        geometry: TrendChartAxisGeometry,
        labels: TrendChartAxisLabels,
        textPaint: Paint,
        density: Float,
    ) {
        val plot = geometry.plotBounds
        val palette = trendChartAxisPalette(labels.isDark)
        val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = palette.axisArgb
            style = Paint.Style.STROKE
            strokeWidth = 1f * density
        }
        val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = palette.gridArgb
            style = Paint.Style.STROKE
            strokeWidth = 0.5f * density
        }

        // Horizontal grid lines at the inner tick positions computed by
        // computeTrendChartAxisGeometry span only the plot width.
        geometry.horizontalGridY.forEach { y ->
            canvas.drawLine(plot.left, y.toFloat(), plot.right, y.toFloat(), gridPaint)
        }
        trendChartPrimaryAxisSegments(geometry).forEach { segment ->
            canvas.drawLine(segment.startX, segment.startY, segment.endX, segment.endY, axisPaint)
        }

        val fontMetrics = textPaint.fontMetrics
        // fontMetrics.ascent is negative, so the text's top lands 6 px below the plot bottom, the
        // same gap reserved by xLabelGapPx.
        val xTextBaseline = plot.bottom + 6f - fontMetrics.ascent
        textPaint.textAlign = Paint.Align.LEFT
        labels.xLabels.forEachIndexed { index, label ->
            val x = plot.left + plot.width * labels.xLabelRatios[index].toFloat()
            val textWidth = textPaint.measureText(label)
            val textX = trendXLabelX(x, textWidth, canvas.width.toFloat(), density)
            canvas.drawText(label, textX, xTextBaseline, textPaint)
        }
    }

    private fun drawTrendChartYAxisLabels(
        canvas: Canvas,
        geometry: TrendChartAxisGeometry,
        labels: TrendChartAxisLabels,
        textPaint: Paint,
        density: Float,
    ) {
        // At least two labels are needed because the ratio below divides by lastIndex.
        if (labels.yLabels.size < 2) return
        val plot = geometry.plotBounds
        val palette = trendChartAxisPalette(labels.isDark)
        val haloPaint = Paint(textPaint).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1.4f * density
            strokeJoin = Paint.Join.ROUND
            color = palette.labelHaloArgb
        }
        val fontMetrics = textPaint.fontMetrics
        val labelHeight = fontMetrics.descent - fontMetrics.ascent
        textPaint.textAlign = Paint.Align.LEFT
        labels.yLabels.forEachIndexed { index, label ->
            if (index == labels.yLabels.lastIndex) return@forEachIndexed
            val ratio = index.toFloat() / labels.yLabels.lastIndex.toFloat()
            val y = plot.top + plot.height * ratio
            val top = y - labelHeight / 2f
            // Y labels are drawn at the bitmap's left edge, over the plot, which is why a halo
            // stroke in the background color goes under each one.
            val left = 0f
            // coerceAtLeast keeps the range valid when the plot is shorter than one label;
            // coerceIn would throw if its maximum were below its minimum.
            val clampedTop = top.coerceIn(plot.top, (plot.bottom - labelHeight).coerceAtLeast(plot.top))
            val baseline = clampedTop - fontMetrics.ascent
            canvas.drawText(label, left, baseline, haloPaint)
            canvas.drawText(label, left, baseline, textPaint)
        }
    }

    /**
     * Scales the color's existing alpha instead of replacing it; for example, alpha 255 at 0.30
     * gives 76.5, which rounds to 77, and alpha 128 at 0.13 gives 16.64, which rounds to 17.
     */
    private fun colorWithAlphaFraction(@ColorInt color: Int, fraction: Float): Int {
        val alpha = (Color.alpha(color) * fraction.coerceIn(0f, 1f)).roundToInt()
        return Color.argb(
            alpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color),
        )
    }
}

/**
 * A cache variant is two groups of 3–8 uppercase letters or digits joined by an underscore, such
 * as "ABC_DEF"; matches requires the whole string to fit.
 */
private val TREND_CHART_CACHE_VARIANT_PATTERN = Regex("[A-Z0-9]{3,8}_[A-Z0-9]{3,8}")

/**
 * Right margin, in dp, that x labels keep from the canvas's right edge.
 */
private const val TREND_X_LABEL_END_INSET_DP = 4f
private const val TREND_Y_LABEL_HALO_WIDTH_DP = 1.4f

/**
 * Returns null for non-positive sizes, for any negative or non-finite metric, or when the bitmap
 * is too short for the minimum plot height. Example: 300×200 px with inset 4, padding 32, label
 * height 28 and gap 6 gives bottomInset max(4, 57.6, 34) = 57.6 and minimum plot height max(8, 49)
 * = 49. The plot bottom is then 199 − 57.6 = 141.4, and the plot bounds run from (4, 4) to (295,
 * 141.4).
 */
internal fun computeTrendChartAxisGeometry(
    widthPx: Int,
    heightPx: Int,
    contentInsetPx: Float,
    basePaddingPx: Float,
    labelHeightPx: Float,
    xLabelGapPx: Float,
): TrendChartAxisGeometry? {
    if (widthPx <= 0 || heightPx <= 0 || !listOf(
            contentInsetPx,
            basePaddingPx,
            labelHeightPx,
            xLabelGapPx,
        ).all { it.isFinite() && it >= 0f }
    ) {
        return null
    }

    val cachedWidth = (widthPx - 1).toFloat()
    val cachedHeight = (heightPx - 1).toFloat()
    val bottomInset = maxOf(
        contentInsetPx,
        basePaddingPx * 1.8f,
        labelHeightPx + xLabelGapPx,
    )
    // The plot is at least twice the content inset tall and at least 1.75 label heights tall, so
    // the y labels have room.
    val minimumPlotHeight = maxOf(2f * contentInsetPx, labelHeightPx * 1.75f)
    // Largest bottom inset that still leaves room for the minimum plot height.
    val maxBottomInset = cachedHeight - contentInsetPx - minimumPlotHeight
    if (maxBottomInset < contentInsetPx) return null
    // Capping the inset shrinks the space under the plot on short bitmaps instead of squeezing the
    // plot below its minimum height.
    val bottom = cachedHeight - bottomInset.coerceAtMost(maxBottomInset)
    val maxTop = bottom - minimumPlotHeight
    if (maxTop < contentInsetPx) return null
    val resolvedTop = contentInsetPx.coerceAtMost(maxTop)
    val plotBounds = TrendChartPlotBounds(
        left = contentInsetPx,
        top = resolvedTop,
        right = cachedWidth - contentInsetPx,
        bottom = bottom,
    )
    if (plotBounds.width <= 0f || plotBounds.height <= 0f) return null
    return TrendChartAxisGeometry(
        plotBounds = plotBounds,
        // Only the inner tick fractions get a label position.
        horizontalGridY = trendAxisTickFractions().drop(1).dropLast(1).map { fraction ->
            plotBounds.height * fraction + plotBounds.top
        },
    )
}

/**
 * Uses the same validity rule as rendering. Example: first rate 1.25 and last rate 1.30 give (1.30
 * / 1.25 − 1) × 100 = 4.0 percent.
 */
internal fun computeTrendChartStats(points: List<HistoryPoint>): TrendChartStats? {
    if (
        points.isEmpty() ||
        points.any { !it.rate.isFinite() || it.rate <= 0.0 }
    ) {
        return null
    }
    return TrendChartStats(
        periodChangePercent = (points.last().rate / points.first().rate - 1.0) * 100.0,
        minRate = points.minOf { it.rate },
        maxRate = points.maxOf { it.rate },
    )
}

/**
 * Turns a pixel size into plot bounds using the 0..size−1 coordinate space. Each inset is capped
 * at half of its side, so a large inset shrinks the plot to a line instead of turning its bounds
 * inside out.
 */
internal fun computeTrendChartGeometry(
    points: List<HistoryPoint>,
    widthPx: Int,
    heightPx: Int,
    contentInsetPx: Float = 0f,
    padRange: Boolean = true,
    verticalInsetPx: Float = contentInsetPx,
): TrendChartGeometry? {
    if (
        points.isEmpty() ||
        widthPx <= 0 ||
        heightPx <= 0 ||
        !contentInsetPx.isFinite() ||
        contentInsetPx < 0f ||
        !verticalInsetPx.isFinite() ||
        verticalInsetPx < 0f
    ) {
        return null
    }
    if (points.any { !it.rate.isFinite() || it.rate <= 0.0 }) return null

    val cachedWidth = (widthPx - 1).toFloat().coerceAtLeast(0f)
    val cachedHeight = (heightPx - 1).toFloat().coerceAtLeast(0f)

    val safeHorizontalInset = contentInsetPx.coerceAtMost(cachedWidth / 2f)
    val safeVerticalInset = verticalInsetPx.coerceAtMost(cachedHeight / 2f)

    return computeTrendChartGeometry(
        points = points,
        plotBounds = TrendChartPlotBounds(
            left = safeHorizontalInset,
            top = safeVerticalInset,
            right = cachedWidth - safeHorizontalInset,
            bottom = cachedHeight - safeVerticalInset,
        ),
        padRange = padRange,
    )
}

/**
 * Maps points to evenly spaced x positions and to y positions scaled linearly inside the rate
 * range, with higher rates drawn nearer the top. Example: rates 1, 2 and 3 in bounds 0..100 ×
 * 0..50, without padding, give x = 0, 50, 100 and y = 50, 25, 0.
 */
internal fun computeTrendChartGeometry(
    points: List<HistoryPoint>,
    plotBounds: TrendChartPlotBounds,
    padRange: Boolean = true,
): TrendChartGeometry? {
    if (
        points.isEmpty() ||
        points.any { !it.rate.isFinite() || it.rate <= 0.0 } ||
        listOf(plotBounds.left, plotBounds.top, plotBounds.right, plotBounds.bottom).any {
            !it.isFinite()
        } ||
        plotBounds.width < 0f ||
        plotBounds.height < 0f
    ) {
        return null
    }

    val (rangeMin, rangeMax) = if (padRange) {
        // With padRange, the y range comes from paddedTrendRange instead of the raw minimum and
        // maximum.
        paddedTrendRange(points)
    } else {
        val min = points.minOf { it.rate }
        val max = points.maxOf { it.rate }
        if (max > min) {
            min to max
        } else {
            // A flat series gets a 1% band so it is not drawn on the edge.
            val padding = min * 0.01
            (min - padding) to (max + padding)
        }
    }
    // Falls back to 1.0 when the range is not positive, so the division below never divides by
    // zero.
    val range = (rangeMax - rangeMin).takeIf { it > 0.0 } ?: 1.0
    val chartWidth = plotBounds.width
    val chartHeight = plotBounds.height
    // A single point gets step 0 and sits at plotBounds.left.
    val xStep = if (points.size > 1) chartWidth / (points.size - 1) else 0f
    val chartPoints = points.mapIndexed { index, point ->
        val x = plotBounds.left + index * xStep
        val progress = ((point.rate - rangeMin) / range).toFloat()
        val y = plotBounds.bottom - progress * chartHeight
        TrendChartPoint(x, y)
    }
    return TrendChartGeometry(
        points = chartPoints,
        plotLeft = plotBounds.left,
        plotTop = plotBounds.top,
        plotRight = plotBounds.right,
        plotBottom = plotBounds.bottom,
    )
}

internal fun isValidTrendChartRangeKey(rangeKey: String): Boolean {
    return rangeKey == "7d" ||
        rangeKey == "1m" ||
        rangeKey == "1y"
}

internal fun trendChartPrimaryAxisSegments(
    geometry: TrendChartAxisGeometry,
): List<TrendChartAxisSegment> {
    return listOf(
        TrendChartAxisSegment(
            startX = geometry.plotBounds.left,
            startY = geometry.plotBounds.bottom,
            endX = geometry.plotBounds.right,
            endY = geometry.plotBounds.bottom,
        ),
    )
}

/**
 * The first argument is always true; the second passes hasChartBitmap through.
 */
internal fun trendChartSlotSpec(hasChartBitmap: Boolean): TrendChartSlotSpec {
    return TrendChartSlotSpec(true, hasChartBitmap)
}

/**
 * Four colors in the order axis, grid, label and label halo. The grid uses the axis color at
 * partial alpha, and the axis and label colors swap between dark and light.
 */
internal fun trendChartAxisPalette(isDark: Boolean): TrendChartAxisPalette {
    return TrendChartAxisPalette(
        if (isDark) 0xFF44474E.toInt() else 0xFFC4C6CF.toInt(),
        if (isDark) 0x8044474E.toInt() else 0x80C4C6CF.toInt(),
        if (isDark) 0xFFC4C6CF.toInt() else 0xFF44474E.toInt(),
        if (isDark) 0xFF111318.toInt() else 0xFFFFFFFF.toInt(),
    )
}

/**
 * Centers the label on centerX, clamps it inside the canvas and then pulls it left of the right
 * inset. Example: center 100, width 40, canvas 120 and density 2 give a requested x of 80 and maxX
 * 80 − 8 = 72, so the result is 72.
 */
internal fun trendXLabelX(
    centerX: Float,
    labelWidth: Float,
    canvasWidth: Float,
    density: Float,
): Float {
    val rightInset = TREND_X_LABEL_END_INSET_DP * density
    val availableX = canvasWidth - labelWidth
    val maxX = (availableX - rightInset).coerceAtLeast(0f)
    val requestedX = centerX - labelWidth / 2f
    return requestedX.coerceIn(0f, availableX.coerceAtLeast(0f)).coerceAtMost(maxX)
}

internal fun trendChartCacheFileName(
    appWidgetId: Int,
    rangeKey: String,
    widthPx: Int,
    heightPx: Int,
    cacheVariant: String = "",
): String {
    require(isValidTrendChartRangeKey(rangeKey)) { "Invalid trend chart range key" }
    require(isValidTrendChartCacheVariant(cacheVariant)) { "Invalid trend chart cache variant" }
    // An empty variant adds nothing, so variant-less names keep the form
    // widget_trend_<id>_<range>_<w>x<h>.png. For example, widget 12, range "7d", variant "ABC_DEF"
    // and size 320×160 give "widget_trend_12_7d_ABC_DEF_320x160.png".
    val variantSuffix = cacheVariant.takeIf { it.isNotEmpty() }?.let { "_$it" }.orEmpty()
    return "widget_trend_${appWidgetId}_${rangeKey}${variantSuffix}_${widthPx}x$heightPx.png"
}

internal fun isValidTrendChartCacheVariant(cacheVariant: String): Boolean {
    // The empty string counts as valid and means no variant.
    return cacheVariant.isEmpty() || TREND_CHART_CACHE_VARIANT_PATTERN.matches(cacheVariant)
}
