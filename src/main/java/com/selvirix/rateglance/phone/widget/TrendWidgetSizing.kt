/*
 * Turns a trend widget's host size in dp into a layout choice and into dp and sp measurements for
 * its rows, fonts and chart. The host size picks SMALL, WIDE or LARGE, and
 * resolveTrendWidgetMetrics then sets paddings, fonts, row heights and the chart area for that
 * layout. SMALL and LARGE switch between fixed compact and roomy values, while WIDE blends them by
 * a height-derived fraction through tier. The other functions read those metrics with label text,
 * a requested scale and the system font scale. They estimate text widths from code-point counts
 * and decide font sizes, scales and whether optional pieces fit, and trendWidgetRenderSpec turns
 * the chart area into a capped bitmap size.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.widget.freeform.FreeformSizeDp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Width is tested first, so any width under 300dp gives SMALL whatever the height; otherwise a
 * height under 300dp gives WIDE. For example 400x200 gives WIDE and 400x400 gives LARGE.
 */
internal fun trendWidgetLayoutForHostSize(widthDp: Float, heightDp: Float): TrendWidgetLayout = when {
    widthDp < 300f -> TrendWidgetLayout.SMALL
    heightDp < 300f -> TrendWidgetLayout.WIDE
    else -> TrendWidgetLayout.LARGE
}

/**
 * LARGE uses its roomy values only when the height reaches this and the width reaches 320dp.
 */
private const val LARGE_ROOMY_MIN_HEIGHT_DP = 320f

/**
 * WIDE is roomy only from 390dp wide and at least this height.
 */
private const val WIDE_ROOMY_MIN_HEIGHT_DP = 198f

/**
 * trendWidgetRenderSpec shrinks both sides of the chart bitmap by one common factor until their
 * product is at most this.
 */
internal const val MAX_TREND_CHART_SOURCE_PIXELS = 1_000_000L

private const val TREND_WIDE_COLUMN_GAP_DP = 4f

/**
 * The spare height of the WIDE left column is divided by this count to get the row spacing.
 */
private const val WIDE_LEFT_COLUMN_GAPS = 3f

/**
 * SMALL is roomy only from 190dp wide and at least this height.
 */
private const val SMALL_ROOMY_MIN_HEIGHT_DP = 192f

/**
 * Fallback sizes, used when no reported host size is valid and when resolveTrendWidgetMetrics gets
 * a non-finite or non-positive dimension.
 */
private fun defaultTrendWidgetHostSize(layout: TrendWidgetLayout): TrendWidgetHostSizeDp = when (layout) {
    TrendWidgetLayout.SMALL -> TrendWidgetHostSizeDp(110f, 110f)
    TrendWidgetLayout.WIDE -> TrendWidgetHostSizeDp(250f, 110f)
    TrendWidgetLayout.LARGE -> TrendWidgetHostSizeDp(250f, 250f)
}

internal fun trendWidgetCanonicalHost(layout: TrendWidgetLayout, hostSizes: List<TrendWidgetHostSizeDp>): TrendWidgetHostSizeDp {
    // Sizes with a zero or negative side are dropped, and if none remain the layout's default size
    // is the only candidate.
    val validCandidates = hostSizes.filter { it.widthDp > 0f && it.heightDp > 0f }
    val candidates = validCandidates.ifEmpty { listOf(defaultTrendWidgetHostSize(layout)) }
    // The widest size wins, and among equal widths the shortest wins because heights compare
    // descending. For [(300,200),(300,150),(250,400)] the result is (300,150).
    return candidates.maxWithOrNull(compareBy<TrendWidgetHostSizeDp> { it.widthDp }.thenByDescending { it.heightDp })
        ?: defaultTrendWidgetHostSize(layout)
}

internal fun trendWidgetRenderSpec(
    layout: TrendWidgetLayout,
    hostSizes: List<TrendWidgetHostSizeDp>,
    density: Float,
    freeformChartDp: FreeformSizeDp? = null,
): TrendWidgetRenderSpec {
    // Rounds dp times density to whole pixels and clamps each side to 1..1536.
    fun px(density: Float, dp: Float): Int =
        (dp * density).roundToInt().coerceIn(1, 1536)

    // A NaN, infinite, zero or negative density becomes 1, so dp and px match.
    val safeDensity = density.takeIf { it.isFinite() && it > 0f } ?: 1f
    val host = trendWidgetCanonicalHost(layout, hostSizes)

    // Render at the chart's displayed pixel size, capped at MAX_TREND_CHART_SOURCE_PIXELS.
    var width: Int
    var height: Int
    // A given freeform chart size takes precedence over the chart area derived from metrics.
    if (freeformChartDp != null) {
        width = px(safeDensity, freeformChartDp.width)
        height = px(safeDensity, freeformChartDp.height)
    } else {
        // Without a freeform size, the chart area comes from the canonical host's metrics at the
        // default rate and flag scales.
        val metrics = resolveTrendWidgetMetrics(
            layout,
            host.widthDp,
            host.heightDp,
        )
        width = px(safeDensity, metrics.chartWidthDp)
        height = px(safeDensity, metrics.chartHeightDp)
    }
    // Each side is at most 1536 after px, so the product stays at or below 2,359,296.
    val pixelCount = width.toLong() * height
    if (pixelCount > MAX_TREND_CHART_SOURCE_PIXELS) {
        // The square root spreads the reduction evenly over both sides. For 1536x1000 (1,536,000
        // pixels) the factor is about 0.8069, giving 1239x806, or 998,634 pixels.
        val scaleFactor = sqrt(MAX_TREND_CHART_SOURCE_PIXELS.toDouble() / pixelCount)
        // Flooring keeps the product at or under the cap, and each side keeps at least one pixel.
        width = floor(width * scaleFactor).toInt().coerceAtLeast(1)
        height = floor(height * scaleFactor).toInt().coerceAtLeast(1)
    }
    return TrendWidgetRenderSpec(width, height)
}

// Interpolates between the compact and the roomy value.
private fun tier(compact: Float, roomy: Float, fraction: Float): Float = compact + (roomy - compact) * fraction

/**
 * Maps the available space onto 0..1 between the compact and roomy needs, and a non-positive span
 * returns 1. With 118 available, 74 compact and 162 roomy it gives (118-74)/88 = 0.5, and tier(18,
 * 32, 0.5) = 25.
 */
private fun trendTierFraction(available: Float, compactNeed: Float, roomyNeed: Float): Float {
    val span = roomyNeed - compactNeed
    if (span <= 0f) return 1f
    return ((available - compactNeed) / span).coerceIn(0f, 1f)
}

/**
 * A rate row is this many dp tall per sp of rate font.
 */
const val TREND_RATE_ROW_HEIGHT_RATIO = 1.17f

const val DEFAULT_TREND_RATE_GLYPHS = 7

/**
 * Estimated rate glyph width per sp; width fits divide by glyph count times this.
 */
const val TREND_RATE_GLYPH_WIDTH_RATIO = 0.53f

/**
 * Estimated pair-label glyph width per sp, used by fittedTrendPairScale.
 */
const val TREND_GLYPH_WIDTH_RATIO = 0.85f

/**
 * Largest font in sp whose estimated glyphs fit the column, with the glyph count at least 1 and
 * the result at least 1. A 100dp column with 7 glyphs gives 100/3.71 ≈ 26.95.
 */
fun trendRateWidthCapSp(columnWidthDp: Float, glyphCount: Int): Float =
    (columnWidthDp / (max(1, glyphCount) * TREND_RATE_GLYPH_WIDTH_RATIO)).coerceAtLeast(1f)

fun trendRateFontSizeSp(
    text: String,
    availableWidthDp: Float,
    maxFontSp: Float,
    minFontSp: Float,
    systemFontScale: Float = 1f,
): Float {
    // Code points are counted so a surrogate pair is one glyph, and empty text counts as one.
    val length = max(1, text.codePointCount(0, text.length))
    val scale =
        if (systemFontScale.isFinite() && systemFontScale > 0f) systemFontScale else 1f
    val fitted = availableWidthDp / (length * TREND_RATE_GLYPH_WIDTH_RATIO * scale)
    // The result never exceeds the width fit: maxFontSp caps it, and minFontSp only lifts it when
    // the text still fits at that size. For 6 code points in 60dp at scale 1 the fit is 60/3.18 ≈
    // 18.87, so max 32 and min 17 give 18.87; a fit of 10 would give 10, not 17.
    return minOf(maxFontSp, fitted).coerceAtLeast(minOf(minFontSp, fitted))
}

fun fittedTrendRateFontSizeSp(
    text: String,
    availableWidthDp: Float,
    availableHeightDp: Float,
    maxFontSp: Float,
    minFontSp: Float,
    requestedScale: Float,
    systemFontScale: Float,
): Float {
    val safeRequestedScale = requestedScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    val safeSystemFontScale =
        systemFontScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    // At or below 1 the requested scale shrinks the cap, and below 1 it also shrinks the floor,
    // before the width fit.
    val widthFittedScale =
        trendRateFontSizeSp(
            text = text,
            availableWidthDp = availableWidthDp,
            maxFontSp = maxFontSp * safeRequestedScale,
            minFontSp = minOf(safeRequestedScale, 1f) * minFontSp,
            systemFontScale = safeSystemFontScale,
        )
    // Largest font whose row, at 1.17 times the font, fits the height after system scaling; 35dp
    // at scale 1 gives about 29.9.
    val heightFittedScale =
        availableHeightDp.coerceAtLeast(1f) / TREND_RATE_ROW_HEIGHT_RATIO / safeSystemFontScale
    // At or below 1 the smaller fit wins. Above 1 the fit uses the unscaled cap and floor and is
    // then multiplied by the requested scale, with a floor of 1 in both cases.
    return if (safeRequestedScale <= 1f) {
        minOf(widthFittedScale, heightFittedScale).coerceAtLeast(1f)
    } else {
        (
            minOf(
                trendRateFontSizeSp(
                    text = text,
                    availableWidthDp = availableWidthDp,
                    maxFontSp = maxFontSp,
                    minFontSp = minFontSp,
                    systemFontScale = safeSystemFontScale,
                ),
                heightFittedScale,
            ) * safeRequestedScale
            ).coerceAtLeast(1f)
    }
}

/**
 * Follows the pattern of fittedTrendRateFontSizeSp with fixed estimates of 0.62 of the font per
 * glyph in width and 85% of the height.
 */
fun fittedTrendSingleLineFontSizeSp(
    text: String,
    availableWidthDp: Float,
    availableHeightDp: Float,
    baseFontSp: Float,
    requestedScale: Float,
    systemFontScale: Float,
): Float {
    val safeRequestedScale = requestedScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    val safeSystemFontScale =
        systemFontScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    val unscaledBase = baseFontSp.coerceAtLeast(1f)
    val requestedBase = unscaledBase * safeRequestedScale
    val estimatedCodePoints = text.codePointCount(0, text.length).coerceAtLeast(1)
    val availableTextWidthDp = availableWidthDp.coerceAtLeast(1f)
    val widthFittedScale =
        availableTextWidthDp /
            (estimatedCodePoints * 0.62f * safeSystemFontScale)
    val heightFittedScale =
        (availableHeightDp.coerceAtLeast(1f) * 0.85f) / safeSystemFontScale
    return (
        if (safeRequestedScale <= 1f) {
            // For a 7-code-point label in 70x20dp at scale 1, with base 14 and request 1, the
            // width fit is 70/4.34 ≈ 16.13 and the height fit 17, so the base 14 wins.
            minOf(requestedBase, minOf(widthFittedScale, heightFittedScale))
        } else {
            // Above 1 the unscaled base is fitted first, and the request multiplies the fitted
            // value.
            minOf(unscaledBase, minOf(widthFittedScale, heightFittedScale)) * safeRequestedScale
        }
        ).coerceAtLeast(1f)
}

/**
 * Empty text takes no width; otherwise the width is 4dp plus 0.62 of the font per code point.
 * "+0.52%" at 10sp and scale 1 gives 4 + 6·10·0.62 = 41.2dp.
 */
fun trendInlineChangeWidthDp(
    text: String,
    fontSp: Float,
    systemFontScale: Float,
): Float = if (text.isEmpty()) {
    0f
} else {
    val safeFontSp = fontSp.takeIf { it.isFinite() && it > 0f } ?: 1f
    val safeSystemFontScale =
        systemFontScale.takeIf { it.isFinite() && it > 0f } ?: 1f
    4f + text.codePointCount(0, text.length).coerceAtLeast(1) *
        safeFontSp *
        0.62f *
        safeSystemFontScale
}

const val TREND_INSPECTION_SELECTED_SUMMARY_HEIGHT_DP = 36f

private const val MIN_ROW_SPACING_DP = 2f

const val TREND_SWAP_ARROW_SCALE = 1.35f

const val TREND_SWAP_ARROW_ICON_RATIO = 1.15f

/**
 * Only WIDE gets an inset: the body height left after the rate, change, min-max and footer rows,
 * clamped to 0..15dp. A 110dp body with rows summing to 100 gives 10.
 */
fun trendWideRangeBottomInsetDp(metrics: TrendWidgetMetrics): Float {
    if (metrics.layout != TrendWidgetLayout.WIDE) return 0f
    val stackHeight =
        metrics.rateHeightDp +
            metrics.changeHeightDp +
            metrics.minMaxHeightDp +
            metrics.footerHeightDp

    return (metrics.bodyHeightDp - stackHeight)
        .coerceIn(0f, 15f)
}

const val TREND_SMALL_FOOTER_BOTTOM_PAD_DP = 3f

fun trendInspectionNudgeTopSpacerDp(
    layout: TrendWidgetLayout,
    summaryHeightDp: Float,
    chartHeightDp: Float,
    plotBottomFraction: Float,
): Float {
    // The SMALL layout gets no spacer.
    if (layout == TrendWidgetLayout.SMALL) return 0f

    val safeSummary = summaryHeightDp.coerceAtLeast(0f)
    val safeChart = chartHeightDp.coerceAtLeast(0f)
    // A fraction that is non-finite or outside 0..1 counts as 1, placing the plot bottom at the
    // chart's bottom.
    val safeFraction =
        plotBottomFraction
            .takeIf { it.isFinite() && it in 0f..1f }
            ?: 1f
    val plotBottomDp = safeSummary + safeChart * safeFraction
    // Centers the nudge's touch target on the plot's bottom edge, kept inside the column.
    val targetTopDp = plotBottomDp - TREND_INSPECTION_NUDGE_TOUCH_SIZE_DP / 2f
    val maxTopSpacerDp = safeSummary + safeChart - TREND_INSPECTION_NUDGE_TOUCH_SIZE_DP
    // With summary 36, chart 100 and fraction 0.8, the plot bottom is 116 and the target top 94.
    // The 44dp target must end by 136, so the result is 92.
    return targetTopDp.coerceIn(0f, maxTopSpacerDp.coerceAtLeast(0f))
}

internal fun trendInspectionSummaryText(
    inspectionText: String,
    layout: TrendWidgetLayout,
): String {
    val separator = " \u2022 "
    if (layout != TrendWidgetLayout.WIDE) return inspectionText
    val index = inspectionText.indexOf(separator)
    // Only WIDE splits, at the first separator, and only when text lies on both sides. An absent
    // separator (index -1), one at the start or one at the end leaves the text unchanged, so "A •
    // B • C" becomes "A" and "B • C".
    if (index <= 0 || index + separator.length >= inspectionText.length) return inspectionText
    return inspectionText.substring(0, index) + "\n" +
        inspectionText.substring(index + separator.length)
}

/**
 * Keeps 64dp of the chart width out of the summary text, never going below 1dp.
 */
internal fun trendInspectionSummaryTextWidthDp(chartWidthDp: Float): Float =
    (chartWidthDp - 64f)
        .coerceAtLeast(1f)

/**
 * Width beside the left column and column gap, at least 1dp.
 */
fun trendLargeRateWidthDp(metrics: TrendWidgetMetrics): Float =
    (metrics.contentWidthDp - metrics.leftColumnWidthDp - metrics.columnGapDp).coerceAtLeast(1f)

fun trendLargeRateHeightDp(metrics: TrendWidgetMetrics): Float =
    (metrics.pairHeightDp + metrics.rateHeightDp).coerceAtLeast(1f)

const val TREND_HEADER_TITLE_INSET_DP = 7f

/**
 * Checks whether a timestamp centred in the header fits between the title and the icons, and
 * whether the text height is at most 90% of the header. Widths are estimated at half the font per
 * code point times the combined text and system scale.
 */
internal fun shouldShowTrendTimestamp(
    metrics: TrendWidgetMetrics,
    timestamp: String,
    renderedTextScale: Float,
    systemFontScale: Float,
    hasUpdateIcon: Boolean,
): Boolean {
    fun estimate(scale: Float, text: String, fontSp: Float): Float =
        text.codePointCount(0, text.length).coerceAtLeast(1) * fontSp * 0.5f * scale

    if (timestamp.isBlank()) return false

    val safeTextScale =
        renderedTextScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeSystemFontScale =
        systemFontScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val effectiveTextScale = safeTextScale * safeSystemFontScale
    val titleWidth =
        estimate(effectiveTextScale, "RateGlance", metrics.titleFontSp) + 4f
    val timestampWidth =
        estimate(effectiveTextScale, timestamp, metrics.timestampFontSp)
    // The centred timestamp must start after the title estimate plus 4dp and end 4dp before the
    // icon area, which is one settingsBox wide, or two with the update icon.
    val minTimestampStart = titleWidth
    val maxTimestampEnd =
        metrics.contentWidthDp -
            metrics.settingsBoxDp * if (hasUpdateIcon) 2f else 1f
    val timestampStart = (metrics.contentWidthDp - timestampWidth) / 2f
    val timestampEnd = timestampWidth + timestampStart
    val textHeight = maxOf(metrics.titleFontSp, metrics.timestampFontSp) * effectiveTextScale

    // With content 200, both fonts 10, settingsBox 20, one icon and scale 1, the title needs 54
    // and a 5-code-point timestamp spans 87.5..112.5, within the 176 limit.
    return textHeight <= metrics.headerHeightDp * 0.9f &&
        timestampStart >= minTimestampStart &&
        timestampEnd <= maxTimestampEnd - 4f
}

/**
 * Checks a timestamp placed after the title. The title inset, title, timestamp, icons and 8dp of
 * slack must sum to at most the content width, and the same 90% header-height check applies.
 */
internal fun trendInlineTimestampFits(
    metrics: TrendWidgetMetrics,
    timestamp: String,
    renderedTextScale: Float,
    systemFontScale: Float,
    hasRefreshIcon: Boolean,
): Boolean {
    fun estimate(scale: Float, text: String, fontSp: Float): Float =
        text.codePointCount(0, text.length).coerceAtLeast(1) * fontSp * 0.5f * scale

    if (timestamp.isBlank()) return false

    val safeTextScale =
        renderedTextScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeSystemFontScale =
        systemFontScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val effectiveTextScale = safeTextScale * safeSystemFontScale
    val titleWidth =
        estimate(effectiveTextScale, "RateGlance", metrics.titleFontSp)
    val minimumTimestampStart = metrics.headerTitleInsetDp + titleWidth
    val timestampWidth =
        estimate(effectiveTextScale, timestamp, metrics.timestampFontSp)
    val iconsWidth = metrics.settingsBoxDp * if (hasRefreshIcon) 2f else 1f
    val textHeight = maxOf(metrics.titleFontSp, metrics.timestampFontSp) * effectiveTextScale

    return textHeight <= metrics.headerHeightDp * 0.9f &&
        minimumTimestampStart + timestampWidth + iconsWidth + 8f <= metrics.contentWidthDp
}

const val TREND_WIDE_RANGE_AXIS_ALIGNMENT_INSET_DP = 15f

const val TREND_INSPECTION_CLOSE_ICON_SIZE_DP = 18f

const val TREND_INSPECTION_NUDGE_VISUAL_SIZE_DP = 32f

const val TREND_INSPECTION_NUDGE_ICON_SIZE_DP = 24f

const val TREND_INSPECTION_NUDGE_BORDER_DP = 1.5f

const val TREND_INSPECTION_NUDGE_TOUCH_SIZE_DP = 44f

/**
 * Sums both flags, the labels at 0.62 of the pair font per code point, a swap arrow at 1.35 times
 * that glyph, and padding plus gaps. Roomy metrics with flag width 20, pair font 16 and
 * "USD"+"JPY" at 1.15 give 40 + 68.45 + 15.40 + 16 ≈ 139.85dp.
 */
internal fun estimatedTrendPairWidthDp(
    baseLabel: String,
    quoteLabel: String,
    metrics: TrendWidgetMetrics,
    physicalTextScale: Float = 1.15f,
    flagScale: Float = 1f,
    showFlags: Boolean = true,
): Float {
    val labelCodePoints =
        baseLabel.codePointCount(0, baseLabel.length) +
            quoteLabel.codePointCount(0, quoteLabel.length)
    val pairGap = if (metrics.roomy) 3f else 2f
    val pairPadding = if (metrics.roomy) 5f else 3f
    // Padding is counted on both sides, and the gaps only when flags are shown.
    val horizontalOverhead = pairPadding * 2f + if (showFlags) pairGap * 2f else 0f
    return (if (showFlags) metrics.flagWidthDp * flagScale * 2f else 0f) +
        labelCodePoints * metrics.pairFontSp * 0.62f * physicalTextScale +
        metrics.pairFontSp * TREND_SWAP_ARROW_SCALE * 0.62f * physicalTextScale +
        horizontalOverhead
}

/**
 * Returns a multiplier for the pair font, not a size, and never lets it go below 0.25 before the
 * request above 1 is applied.
 */
internal fun fittedTrendPairScale(
    baseLabel: String,
    quoteLabel: String,
    metrics: TrendWidgetMetrics,
    requestedScale: Float,
    flagScale: Float,
    showFlags: Boolean,
    systemFontScale: Float,
    availableWidthDp: Float = metrics.contentWidthDp,
): Float {
    val safeRequestedScale =
        requestedScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeFlagScale =
        flagScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeSystemFontScale =
        systemFontScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeAvailableWidth = availableWidthDp.coerceAtLeast(1f)
    val pairGap = if (metrics.roomy) 3f else 2f
    val pairPadding = if (metrics.roomy) 5f else 3f
    val flagWidth = if (showFlags) metrics.flagWidthDp * safeFlagScale * 2f else 0f
    val horizontalOverhead = pairPadding * 2f + if (showFlags) pairGap * 2f else 0f
    val codePointCount =
        baseLabel.codePointCount(0, baseLabel.length) +
            quoteLabel.codePointCount(0, quoteLabel.length)
    // Estimated text width in sp units, with the arrow at 1.35 × 1.15 of the pair font and 0.85 of
    // it for each label code point.
    val fittedFontSize =
        metrics.pairFontSp * TREND_SWAP_ARROW_SCALE * TREND_SWAP_ARROW_ICON_RATIO +
            metrics.pairFontSp * codePointCount * TREND_GLYPH_WIDTH_RATIO
    val unscaledFontSize = fittedFontSize.coerceAtLeast(1f)
    // The width left after flags and padding, divided by the estimate at system scale, gives the
    // largest scale that fits.
    val widthLimitedScale =
        (safeAvailableWidth - flagWidth - horizontalOverhead)
            .coerceAtLeast(1f) /
            (unscaledFontSize * safeSystemFontScale)

    // Keeps the arrow glyph within 85% of the pair row height.
    val heightLimitedScale =
        metrics.pairHeightDp * 0.85f /
            (
                metrics.pairFontSp *
                    TREND_SWAP_ARROW_SCALE *
                    safeSystemFontScale
                ).coerceAtLeast(1f)
    // At or below 1 the request is one more upper bound. Above 1 the fit is capped at 1 and then
    // multiplied by the request.
    return if (safeRequestedScale <= 1f) {
        minOf(safeRequestedScale, widthLimitedScale, heightLimitedScale)
            .coerceAtLeast(0.25f)
    } else {
        minOf(1f, widthLimitedScale, heightLimitedScale)
            .coerceAtLeast(0.25f) * safeRequestedScale
    }
}

internal fun resolveTrendWidgetMetrics(
    layout: TrendWidgetLayout,
    widthDp: Float,
    heightDp: Float,
    rateScale: Float = 1f,
    flagScale: Float = 1f,
    rateGlyphCount: Int = DEFAULT_TREND_RATE_GLYPHS,
): TrendWidgetMetrics {
    // A flag scale that is non-finite or non-positive becomes 1, and any other value is clamped to
    // 0.5..1.5.
    val safeFlagScale =
        flagScale
            .takeIf { it.isFinite() && it > 0f }
            ?.coerceIn(0.5f, 1.5f)
            ?: 1f
    val hostSize = defaultTrendWidgetHostSize(layout)
    val resolvedWidth = widthDp
        .takeIf { it.isFinite() && it > 0f }
        ?: hostSize.widthDp
    val resolvedHeight = heightDp
        .takeIf { it.isFinite() && it > 0f }
        ?: hostSize.heightDp
    return when (layout) {
        TrendWidgetLayout.SMALL -> {
            // SMALL is roomy only from 190dp wide and 192dp tall.
            val roomy = resolvedWidth >= 190f && resolvedHeight >= SMALL_ROOMY_MIN_HEIGHT_DP
            val padding = if (roomy) 8f else 4f
            val contentWidth = (resolvedWidth - padding * 2f).coerceAtLeast(1f)
            val bodyHeight = resolvedHeight.coerceAtLeast(1f)
            val headerHeight = 20f
            // The final floor of 20 also applies to compact pair rows, so they never go below
            // 20dp.
            val pairHeight =
                ((if (roomy) 20f else 11f) * safeFlagScale + 4f)
                    .coerceAtLeast(if (roomy) 22f else 14f)
                    .coerceAtLeast(20f)
            val rangeButtonHeight = if (roomy) 30f else 22f
            val rangeButtonGap = if (roomy) 4f else 3f
            // Three buttons share the width minus two gaps, capped at 40 or 30dp and never
            // narrower than their height.
            val rangeButtonWidth =
                minOf(if (roomy) 40f else 30f, (contentWidth - rangeButtonGap * 2f) / 3f)
                    .coerceAtLeast(rangeButtonHeight)
            val rangeRowHeight = rangeButtonHeight + 3f
            val rowGap = if (roomy) 3f else 1f
            val rateFont = if (roomy) 32f else 17f
            // The rate font is capped by the width fit for rateGlyphCount glyphs, and a rateScale
            // below 1 counts as 1.
            val rateHeight =
                minOf(
                    rateScale.coerceAtLeast(1f) * rateFont,
                    trendRateWidthCapSp(contentWidth, rateGlyphCount),
                ) * TREND_RATE_ROW_HEIGHT_RATIO
            // The chart gets the height left by every other row. A compact 110x110 host leaves 110
            // - 20 - 20 - 19.89 - 25 - 2 ≈ 23.1dp.
            val chartHeight =
                (bodyHeight - headerHeight - pairHeight - rateHeight - rangeRowHeight - rowGap * 2f)
                    .coerceAtLeast(if (roomy) 32f else 12f)
            TrendWidgetMetrics(
                layout, resolvedWidth, resolvedHeight, roomy, padding, TREND_HEADER_TITLE_INSET_DP, 0f,
                contentWidth, bodyHeight, headerHeight, 10f, 7f, 20f,
                if (roomy) 16f else 12f, pairHeight, if (roomy) 28f else 15f, if (roomy) 20f else 11f,
                if (roomy) 12f else 7f, rateHeight, rateFont, if (roomy) 22f else 13f, if (roomy) 30f else 16f,
                if (roomy) 10f else 6f, if (roomy) 9f else 6f, 0f, 0f, 0f, contentWidth, chartHeight, 0f,
                if (roomy) 9f else 6f, 0f, if (roomy) 8f else 6f, rangeRowHeight, rangeButtonWidth,
                rangeButtonHeight, if (roomy) 11f else 10f, rangeButtonGap, rowGap, 0f, 0f,
                if (roomy) 44f else 26f, false,
            )
        }

        TrendWidgetLayout.WIDE -> {
            val roomy = resolvedWidth >= 390f && resolvedHeight >= WIDE_ROOMY_MIN_HEIGHT_DP
            val padding = if (roomy) 8f else 5f
            val contentWidth = (resolvedWidth - padding * 2f).coerceAtLeast(1f)
            val bodyHeight = resolvedHeight.coerceAtLeast(1f)
            val columnHeight = (bodyHeight - 20f).coerceAtLeast(1f)
            // The fraction comes from the column height minus 21dp, between 74 and 162. A
            // 110dp-tall host gives 90 - 21 = 69, so the fraction is 0, while 200dp tall gives
            // (159-74)/88 ≈ 0.97.
            val fraction = trendTierFraction((columnHeight - 15f - 6f).coerceAtLeast(0f), 74f, 162f)
            val rangeButtonWidth = tier(21f, 40f, fraction)
            val rangeButtonGap = tier(0f, 4f, fraction)
            val rateFont = tier(18f, 32f, fraction)
            // The left column is wide enough for the range buttons or the scaled rate text, but
            // never more than half the content after the column gap.
            val leftColumnWidth =
                maxOf(
                    rangeButtonGap * 2f + rangeButtonWidth * 3f,
                    rateScale.coerceAtLeast(1f) * rateFont * TREND_RATE_GLYPH_WIDTH_RATIO * max(1, rateGlyphCount),
                ).coerceAtMost((contentWidth - TREND_WIDE_COLUMN_GAP_DP) / 2f)
                    .coerceAtLeast(1f)
            val chartWidth = (contentWidth - leftColumnWidth - TREND_WIDE_COLUMN_GAP_DP).coerceAtLeast(1f)
            val minMaxHeight = tier(16f, 32f, fraction)
            val pairHeight =
                (tier(11f, 20f, fraction) * safeFlagScale + 4f)
                    .coerceAtLeast(tier(14f, 22f, fraction))
            val changeHeight = tier(9f, 18f, fraction)
            val rangeRowHeight = tier(14f, 30f, fraction)
            tier(18f, 48f, fraction)
            val rangeBottomGap = tier(2f, 4f, fraction)
            val heightBelowPair = columnHeight - pairHeight
            // The left-stack budget is the height under the pair row after the change, min-max and
            // range rows, a fixed 15dp and the range bottom gap.
            val leftStackBudget =
                (heightBelowPair - (changeHeight + minMaxHeight + rangeRowHeight) - 15f - rangeBottomGap)
                    .coerceAtLeast(0f)
            val minRateHeight = tier(14f, 22f, fraction) * TREND_RATE_ROW_HEIGHT_RATIO
            // The rate row is kept at least at its minimum and otherwise at most the budget minus
            // 6dp; the upper bound never drops below the minimum.
            val rateHeight =
                (
                    minOf(
                        rateScale.coerceAtLeast(1f) * rateFont,
                        trendRateWidthCapSp(leftColumnWidth, rateGlyphCount),
                    ) * TREND_RATE_ROW_HEIGHT_RATIO
                    ).coerceIn(minRateHeight, (leftStackBudget - 6f).coerceAtLeast(minRateHeight))
            // Spare budget is spread over the gaps, with at least 2dp each even when the rows
            // overflow.
            val rowSpacing =
                ((leftStackBudget - rateHeight) / WIDE_LEFT_COLUMN_GAPS).coerceAtLeast(MIN_ROW_SPACING_DP)
            // The chart takes all the height under the pair row, with a floor of 16..36dp.
            val chartHeight = heightBelowPair.coerceAtLeast(tier(16f, 36f, fraction))
            TrendWidgetMetrics(
                layout, resolvedWidth, resolvedHeight, roomy, padding, TREND_HEADER_TITLE_INSET_DP, 0f,
                contentWidth, bodyHeight, 20f, 10f, 7f, 20f,
                tier(12f, 16f, fraction), pairHeight, tier(15f, 28f, fraction), tier(11f, 20f, fraction),
                tier(7f, 12f, fraction), rateHeight, rateFont, tier(14f, 22f, fraction), changeHeight,
                tier(6f, 10f, fraction), tier(9f, 13f, fraction), columnHeight, leftColumnWidth,
                TREND_WIDE_COLUMN_GAP_DP, chartWidth, chartHeight, 0f,
                tier(6f, 10f, fraction), minMaxHeight, tier(9f, 13f, fraction), rangeRowHeight,
                rangeButtonWidth, tier(14f, 30f, fraction), tier(6f, 9f, fraction), rangeButtonGap,
                0f, rangeBottomGap, rowSpacing, 0f, !roomy,
            )
        }

        TrendWidgetLayout.LARGE -> {
            // LARGE is roomy only from 320dp in both directions.
            val roomy = resolvedWidth >= 320f && resolvedHeight >= LARGE_ROOMY_MIN_HEIGHT_DP
            val padding = if (roomy) 8f else 5f
            val titleInset = (if (roomy) 2f else 1f) + TREND_HEADER_TITLE_INSET_DP
            val contentWidth = (resolvedWidth - padding * 2f).coerceAtLeast(1f)
            val bodyHeight = resolvedHeight.coerceAtLeast(1f)
            val headerHeight = if (roomy) 24f else 30f
            val pairHeight =
                ((if (roomy) 28f else 24f) * safeFlagScale + 6f)
                    .coerceAtLeast(if (roomy) 30f else 34f)
            val changeHeight = if (roomy) 20f else 26f
            val minMaxHeight = if (roomy) 22f else 18f
            val rangeRowHeight = if (roomy) 34f else 28f
            val rowGap = if (roomy) 4f else 2f
            val rangeButtonGap = if (roomy) 4f else 3f
            val rateFont = if (roomy) 46f else 28f
            val rangeButtonWidth = if (roomy) 42f else 30f
            val rangeButtonHeight = if (roomy) 32f else 24f
            val rangeRowWidth = rangeButtonGap * 2f + 3f * rangeButtonWidth
            val columnSpace = contentWidth - 4f
            // The left column aims for 162 or 104dp, shrinks so seven rate glyphs fit to its
            // right, and is never narrower than the range row. Roomy at 360dp gives min(162,
            // 165.6) = 162.
            val leftColumnWidth =
                minOf(
                    maxOf(rangeRowWidth, if (roomy) 162f else 104f),
                    maxOf(
                        rangeRowWidth,
                        columnSpace - (rateFont + 1f) * TREND_RATE_GLYPH_WIDTH_RATIO * DEFAULT_TREND_RATE_GLYPHS,
                    ),
                ).coerceAtMost((columnSpace - 1f).coerceAtLeast(1f))
            val rateHeight = rangeButtonHeight + if (roomy) 0f else 16f
            // The chart gets what remains below the header, pair, rate and change rows, at least
            // 72 or 36dp.
            val chartHeight =
                (bodyHeight - (headerHeight + pairHeight + rateHeight + changeHeight))
                    .coerceAtLeast(if (roomy) 72f else 36f)
            TrendWidgetMetrics(
                layout, resolvedWidth, resolvedHeight, roomy, padding, titleInset, 0f,
                contentWidth, bodyHeight, headerHeight, 10f, 7f, 20f,
                if (roomy) 16f else 13f, pairHeight, if (roomy) 38f else 23f, if (roomy) 28f else 17f,
                if (roomy) 15f else 9f, rateHeight, rateFont, if (roomy) 30f else 20f, changeHeight,
                if (roomy) 11f else 9f, if (roomy) 10f else 8f, 0f, leftColumnWidth, 4f, contentWidth,
                chartHeight, 0f, if (roomy) 10f else 7f, minMaxHeight, if (roomy) 9f else 6f,
                rangeRowHeight, rangeButtonWidth, rangeButtonHeight, if (roomy) 10f else 8f,
                rangeButtonGap, rowGap, 0f, 0f, 0f, false,
            )
        }
    }
}

/**
 * Decides whether change indicators fit: the range label and range change must fit the first row,
 * and the 24H change must fit the second row.
 */
internal fun shouldShowTrendChangeIndicators(
    layout: TrendWidgetLayout,
    metrics: TrendWidgetMetrics,
    change24h: String,
    rangeChange: String,
    reverse: String,
    textScale: Float,
    systemFontScale: Float,
): Boolean {
    fun estimate(scale: Float, text: String, fontSp: Float): Float =
        text.codePointCount(0, text.length).coerceAtLeast(1) * fontSp * 0.62f * scale

    val safeTextScale =
        textScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val safeSystemFontScale =
        systemFontScale
            .takeIf { it.isFinite() && it > 0f }
            ?: 1f
    val effectiveTextScale = safeTextScale * safeSystemFontScale
    // Blank change texts are measured as a typical-length sample, so the check still runs on blank
    // input.
    val rangeWidth =
        estimate(effectiveTextScale, "1Y", metrics.summaryFontSp) +
            estimate(
                effectiveTextScale,
                rangeChange.ifBlank { "\u2197 +99.99%" },
                metrics.summaryFontSp,
            ) +
            8f
    val firstRowAvailableWidth =
        when (layout) {
            // SMALL reserves room for a minimum-size rate of 7 glyphs on the first row.
            TrendWidgetLayout.SMALL -> {
                (
                    metrics.contentWidthDp -
                        metrics.rateMinFontSp *
                        TREND_RATE_GLYPH_WIDTH_RATIO *
                        DEFAULT_TREND_RATE_GLYPHS
                    ).coerceAtLeast(0f)
            }

            TrendWidgetLayout.WIDE, TrendWidgetLayout.LARGE -> metrics.chartWidthDp
        }
    // The negated form also returns false when either width is NaN.
    if (!(rangeWidth <= firstRowAvailableWidth)) return false

    val changeText =
        change24h.ifBlank { "\u2197 +99.99%" } + " 24H"
    val changeWidth =
        estimate(effectiveTextScale, changeText, metrics.changeFontSp)
    val secondRowAvailableWidth =
        when (layout) {
            TrendWidgetLayout.SMALL -> Float.POSITIVE_INFINITY
            TrendWidgetLayout.WIDE -> metrics.leftColumnWidthDp
            // In LARGE the second row shares the content width with the reverse-rate text and 8dp
            // of slack.
            TrendWidgetLayout.LARGE -> {
                val reverseWidth =
                    estimate(
                        effectiveTextScale,
                        reverse.ifBlank { "1 JPY = 0.006270 USD" },
                        metrics.secondaryFontSp,
                    )
                (metrics.contentWidthDp - reverseWidth - 8f).coerceAtLeast(0f)
            }
        }
    return changeWidth <= secondRowAvailableWidth
}

/**
 * Maps each receiver class name to its layout; a null or unknown name gives null.
 */
internal fun trendWidgetLayoutForProvider(providerClassName: String?): TrendWidgetLayout? = when (providerClassName) {
    TrendWidgetReceiver::class.java.name -> TrendWidgetLayout.SMALL
    TrendWidgetWideReceiver::class.java.name -> TrendWidgetLayout.WIDE
    TrendWidgetLargeReceiver::class.java.name -> TrendWidgetLayout.LARGE
    else -> null
}

