package com.selvirix.rateglance.phone.widget

import unnamed.HistoryPoint
import unnamed.paddedTrendRange
import unnamed.trendAxisTickFractions

/**
 * Two groups of 3 to 8 uppercase letters or digits joined by an underscore, so a variant adds only
 * those characters to the cache file name.
 */
private val TREND_CHART_CACHE_VARIANT_PATTERN = Regex("[A-Z0-9]{3,8}_[A-Z0-9]{3,8}")

private const val TREND_X_LABEL_END_INSET_DP = 4f
private const val TREND_Y_LABEL_HALO_WIDTH_DP = 1.4f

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

    // Pixel coordinates run from 0 to size minus 1, so a 100 px wide canvas has its last column at
    // 99.
    val cachedWidth = (widthPx - 1).toFloat()
    val cachedHeight = (heightPx - 1).toFloat()
    // The bottom inset must hold the x labels and their gap, and never be less than the plain
    // inset or 1.8 times the base padding.
    val bottomInset = maxOf(
        contentInsetPx,
        basePaddingPx * 1.8f,
        labelHeightPx + xLabelGapPx,
    )
    val minimumPlotHeight = maxOf(2f * contentInsetPx, labelHeightPx * 1.75f)
    // Largest bottom inset that still leaves room for the minimum plot height.
    val maxBottomInset = cachedHeight - contentInsetPx - minimumPlotHeight
    // Returns null when the height cannot fit the insets and the minimum plot height.
    if (maxBottomInset < contentInsetPx) return null
    val bottom = cachedHeight - bottomInset.coerceAtMost(maxBottomInset)
    val maxTop = bottom - minimumPlotHeight
    if (maxTop < contentInsetPx) return null
    // The top moves up only as far as keeps the plot at its minimum height.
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
        labelCentersY = trendAxisTickFractions().drop(1).dropLast(1).map { fraction ->
            plotBounds.height * fraction + plotBounds.top
        },
    )
}

/**
 * Returns null on an empty list or any value that is not finite or not positive, because the
 * change is divided by the first value. For example, 2.0 to 2.5 gives 25.0.
 */
internal fun computeTrendChartStats(points: List<HistoryPoint>): TrendChartStats? {
    if (
        points.isEmpty() ||
        points.any { !it.value.isFinite() || it.value <= 0.0 }
    ) {
        return null
    }
    return TrendChartStats(
        changePct = (points.last().value / points.first().value - 1.0) * 100.0,
        minY = points.minOf { it.value },
        maxY = points.maxOf { it.value },
    )
}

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
    if (points.any { !it.value.isFinite() || it.value <= 0.0 }) return null

    val cachedWidth = (widthPx - 1).toFloat().coerceAtLeast(0f)
    val cachedHeight = (heightPx - 1).toFloat().coerceAtLeast(0f)

    // Insets are capped at half the size so right never falls left of left. For example, width 11
    // gives 10, and an inset of 8 becomes 5.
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

internal fun computeTrendChartGeometry(
    points: List<HistoryPoint>,
    plotBounds: TrendChartPlotBounds,
    padRange: Boolean = true,
): TrendChartGeometry? {
    if (
        points.isEmpty() ||
        points.any { !it.value.isFinite() || it.value <= 0.0 } ||
        listOf(plotBounds.left, plotBounds.top, plotBounds.right, plotBounds.bottom).any {
            !it.isFinite()
        } ||
        plotBounds.width < 0f ||
        plotBounds.height < 0f
    ) {
        return null
    }

    val (rangeMin, rangeMax) = if (padRange) {
        paddedTrendRange(points)
    } else {
        val min = points.minOf { it.value }
        val max = points.maxOf { it.value }
        if (max > min) {
            min to max
        } else {
            // A flat series gets a 1% band so it is not drawn on the edge.
            val padding = min * 0.01
            (min - padding) to (max + padding)
        }
    }
    // Falls back to 1.0 so the division below never divides by zero.
    val range = (rangeMax - rangeMin).takeIf { it > 0.0 } ?: 1.0
    val chartWidth = plotBounds.width
    val chartHeight = plotBounds.height
    // A single point sits at the left edge.
    val xStep = if (points.size > 1) chartWidth / (points.size - 1) else 0f
    val chartPoints = points.mapIndexed { index, point ->
        val x = plotBounds.left + index * xStep
        val progress = ((point.value - rangeMin) / range).toFloat()
        // Screen y grows downward, so a value at rangeMin lands on the bottom and one at rangeMax
        // on the top.
        val y = plotBounds.bottom - progress * chartHeight
        TrendChartPoint(x, y)
    }
    return TrendChartGeometry(
        points = chartPoints,
        left = plotBounds.left,
        top = plotBounds.top,
        right = plotBounds.right,
        bottom = plotBounds.bottom,
    )
}

/**
 * Only these keys are accepted, and they end up in the cache file name.
 */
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

internal fun trendChartSlotSpec(hasChartBitmap: Boolean): TrendChartSlotSpec {
    return TrendChartSlotSpec(true, hasChartBitmap)
}

internal fun trendChartAxisPalette(isDark: Boolean): TrendChartAxisPalette {
    return TrendChartAxisPalette(
        if (isDark) 0xFF44474E.toInt() else 0xFFC4C6CF.toInt(),
        if (isDark) 0x8044474E.toInt() else 0x80C4C6CF.toInt(),
        if (isDark) 0xFFC4C6CF.toInt() else 0xFF44474E.toInt(),
        if (isDark) 0xFF111318.toInt() else 0xFFFFFFFF.toInt(),
    )
}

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
    // The label is centred on centerX, kept inside the canvas, and held the end inset away from
    // the right edge. For example, canvas 100, label 30, density 2 and centre 90 give 62. A label
    // wider than the canvas goes to 0.
    return requestedX.coerceIn(0f, availableX.coerceAtLeast(0f)).coerceAtMost(maxX)
}

internal fun trendChartCacheFileName(
    appWidgetId: Int,
    rangeKey: String,
    widthPx: Int,
    heightPx: Int,
    cacheVariant: String = "",
): String? {
    // Throws IllegalArgumentException for an unknown range key or variant. For example:
    // widget_trend_7_1m_USD_EUR_300x200.png.
    require(isValidTrendChartRangeKey(rangeKey)) { "Invalid trend chart range key" }
    require(isValidTrendChartCacheVariant(cacheVariant)) { "Invalid trend chart cache variant" }
    val variantSuffix = cacheVariant.takeIf { it.isNotEmpty() }?.let { "_$it" }.orEmpty()
    return "widget_trend_${appWidgetId}_${rangeKey}${variantSuffix}_${widthPx}x$heightPx.png"
}

internal fun isValidTrendChartCacheVariant(cacheVariant: String): Boolean {
    return cacheVariant.isEmpty() || TREND_CHART_CACHE_VARIANT_PATTERN.matches(cacheVariant)
}
