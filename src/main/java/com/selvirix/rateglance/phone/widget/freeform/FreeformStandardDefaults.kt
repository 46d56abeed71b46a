/*
 * Computes default positions, font sizes and width caps for the elements of each freeform widget
 * variant on a given canvas. forVariant sanitises the canvas size and dispatches to a rate or
 * trend builder. Each builder measures element text through the supplied FreeformTextMeasurer,
 * stacks or chains rows, and converts dp coordinates into canvas or text-region fractions. Each
 * builder finishes with capRow so no row overruns its width. The trend path reuses the trend
 * widget's resolved metrics and font-fitting functions, and the public chart functions read the
 * same metrics. Each call builds a fresh map and the object keeps no mutable state.
 */
package com.selvirix.rateglance.phone.widget.freeform

import com.selvirix.rateglance.phone.widget.RateCardCompactSizing
import com.selvirix.rateglance.phone.widget.TrendWidgetLayout
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics
import com.selvirix.rateglance.phone.widget.resolveTrendWidgetMetrics
import com.selvirix.rateglance.phone.widget.fittedTrendPairScale
import com.selvirix.rateglance.phone.widget.fittedTrendSingleLineFontSizeSp
import com.selvirix.rateglance.phone.widget.fittedTrendRateFontSizeSp
import com.selvirix.rateglance.phone.widget.trendInlineTimestampFits
import com.selvirix.rateglance.phone.widget.trendInlineChangeWidthDp
import com.selvirix.rateglance.phone.widget.trendLargeRateWidthDp
import com.selvirix.rateglance.phone.widget.trendLargeRateHeightDp

/**
 * Builds the standard layout for each freeform variant, sized to the actual
 * canvas and to the measured element content.
 */
object FreeformStandardDefaults {

    private const val BUCKET_HEIGHT_DP = 57f
    private const val COMPACT_BUCKET_WIDTH_DP = 57f
    /**
     * Horizontal distance from the settings icon centre to the refresh icon centre in the trend
     * header, used when refresh is not on the pair row.
     */
    private const val ICON_TOUCH_SPACING_DP = 30f
    private const val WIDE_BUCKET_WIDTH_DP = 130f

    /** An element centred at ([xDp], [yDp]) on the canvas. */
    private fun centeredAt(
        xDp: Float,
        yDp: Float,
        sizeSp: Float,
        canvasWidthDp: Float,
        canvasHeightDp: Float,
        bold: Boolean = false,
    ): FreeformElementDefault = FreeformElementDefault(
        x = xDp / canvasWidthDp,
        y = yDp / canvasHeightDp,
        sizeDp = sizeSp,
        bold = bold,
    )

    /** An element whose bottom edge sits at [bottomDp], horizontally centred at [xDp]. */
    private fun bottomAt(
        xDp: Float,
        bottomDp: Float,
        sizeSp: Float,
        canvasWidthDp: Float,
        canvasHeightDp: Float,
        bold: Boolean = false,
    ): FreeformElementDefault = FreeformElementDefault(
        x = xDp / canvasWidthDp,
        y = bottomDp / canvasHeightDp,
        sizeDp = sizeSp,
        bold = bold,
        anchorY = FreeformAnchor.END,
    )

    /** An element whose left edge sits at [leftDp]. */
    private fun startingAt(
        leftDp: Float,
        bottomDp: Float,
        sizeSp: Float,
        canvasWidthDp: Float,
        canvasHeightDp: Float,
    ): FreeformElementDefault = FreeformElementDefault(
        x = leftDp / canvasWidthDp,
        y = bottomDp / canvasHeightDp,
        sizeDp = sizeSp,
        anchorX = FreeformAnchor.START,
    )

    /**
     * Caps each member of a row at the width left after the members before it,
     * so the row never runs past [availableDp].
     */
    private fun capRow(
        out: MutableMap<String, FreeformElementDefault>,
        availableDp: Float,
        vararg members: Pair<String, Float>,
    ) {
        // A negative span is treated as zero, so every member then gets a cap of 0 rather than a
        // negative width.
        val capDp = availableDp.coerceAtLeast(0f)
        var right = capDp
        // Each member's cap is the span still free at its start: with 100dp available and members
        // (change, 60) then (time, 50), change gets 100 and time 40. The running width is
        // subtracted even for ids missing from out, so an absent member still uses up its share,
        // and the remainder stops at 0.
        for ((id, widthDp) in members) {
            // Only existing entries are copied; an id that has not been placed gets no new entry.
            out[id]?.let { out[id] = it.copy(maxWidthDp = right) }
            right -= widthDp
            if (right < 0f) right = 0f
        }
    }

    /**
     * Chooses the Rate Compact rate font from a fixed base size, shrunk by a factor picked from
     * the rate text's length and scaled by RateCardCompactSizing.rateBoost for the pair's line
     * mode. The result, with the rate text, unit suffix and cell width, goes to
     * RateCardCompactSizing.fittedRateSp, which returns the final size.
     */
    private fun compactRateSp(
        rateText: String,
        unitSuffix: String,
        singleLinePair: Boolean,
        cellWidthDp: Float,
        measurer: FreeformTextMeasurer,
    ): Float {
        // The literal already lies inside 12..28, so the clamp leaves it at 19.95.
        val baseSp = 19.949999f.coerceIn(12f, 28f)
        // Longer rate strings start from a smaller size.
        val lengthFactor = when (rateText.length) {
            in 0..5 -> 1f
            // Longer strings take a smaller factor: a seven-character rate takes 0.7, so it starts
            // at 19.95 × 0.7 ≈ 13.97 before the boost, and nine or more characters take 0.52.
            6 -> 0.82f
            7 -> 0.7f
            8 -> 0.6f
            else -> 0.52f
        }
        return RateCardCompactSizing.fittedRateSp(
            rateText,
            unitSuffix,
            1f,
            cellWidthDp,
            RateCardCompactSizing.rateBoost(singleLinePair) * (baseSp * lengthFactor),
            1f,
            measurer,
        )
    }

    /**
     * The flag block is sized by whichever of the two flags is scaled larger, so enlarging either
     * one widens the reserved block.
     */
    private fun flagBlockScale(scale: (String) -> Float): Float =
        maxOf(scale("baseFlag"), scale("quoteFlag"))

    /**
     * Hidden elements measure as 0 × 0, so they add no height or width to their row and their
     * neighbours close up.
     */
    private fun measureIf(
        measurer: FreeformTextMeasurer,
        shown: Boolean,
        text: String,
        fontSizeDp: Float,
    ): FreeformSizeDp =
        if (shown) measure(measurer, text, fontSizeDp, false, false) else FreeformSizeDp(0f, 0f)

    /**
     * An element with no content entry counts as present; only an explicit present = false hides
     * it.
     */
    private fun present(content: Map<String, FreeformElementContent>, id: String): Boolean =
        content[id]?.present ?: true

    /**
     * Missing content yields an empty string rather than null.
     */
    private fun text(content: Map<String, FreeformElementContent>, id: String): String =
        content[id]?.text ?: ""

    /**
     * An element shows only when it is present and its text is non-empty; this decides whether its
     * width, gaps and row height are reserved.
     */
    private fun shows(content: Map<String, FreeformElementContent>, id: String): Boolean =
        present(content, id) && text(content, id).isNotEmpty()

    /** Per-element scale from a size percentage; non-positive percentages mean 100%. */
    private fun sizeScale(sizePercent: (String) -> Int): (String) -> Float = { id ->
        sizePercent(id).takeIf { it > 0 }?.let { it / 100f } ?: 1f
    }

    /** Places the base and quote flags of the rate card's overlapping flag block. */
    private fun rateCardFlags(
        out: MutableMap<String, FreeformElementDefault>,
        blockLeftDp: Float,
        rowCentreDp: Float,
        slotBaseDp: Float,
        baseScale: Float,
        quoteScale: Float,
        w: Float,
        h: Float,
    ) {
        // The positions scale with each flag's size percentage, but the sizes passed on stay at
        // fixed fractions of the unscaled slot. With a 24dp slot at 100%, the base flag centres
        // about 9.6dp right of the block start and 2.4dp below the row centre, at size ≈19.1.
        val baseDp = slotBaseDp * baseScale
        out["baseFlag"] = centeredAt(
            0.39862546f * baseDp + blockLeftDp,
            baseDp * 0.101374626f + rowCentreDp,
            slotBaseDp * 0.7972509f,
            w,
            h,
        )
        // The quote flag has a negative vertical offset, so it sits above the row centre and
        // further right, over the base flag's upper right. With a 24dp slot at 100% it centres
        // about 17.8dp in and 5.8dp up, at size ≈12.4.
        val quoteDp = slotBaseDp * quoteScale
        out["quoteFlag"] = centeredAt(
            0.742268f * quoteDp + blockLeftDp,
            quoteDp * -0.24226803f + rowCentreDp,
            slotBaseDp * 0.51546395f,
            w,
            h,
        )
    }

    /** Centres of rows stacked top to bottom, the whole stack centred vertically. */
    private fun stackCentres(rowHeights: List<Float>, height: Float, verticalPadding: Float): List<Float> {
        // Free space is split evenly above and below the stack inside the padding. Example:
        // heights [20, 30, 0, 20] in 100dp with no padding total 70, so the first top is 15 and
        // the centres are 25, 50, 65 and 75. A zero-height row gets a centre but takes no space.
        val total = rowHeights.sum()
        // When the rows are taller than the space, the leading gap clamps to zero. The stack then
        // starts at the padding and runs past the bottom instead of being centred.
        var top = ((height - verticalPadding * 2f - total) / 2f).coerceAtLeast(0f) + verticalPadding
        return rowHeights.map { rowHeight ->
            val centre = rowHeight / 2f + top
            // Advancing top after taking the centre keeps the rows touching, with no gap between
            // them.
            top += rowHeight
            centre
        }
    }

    /**
     * Only the trend variants have a chart; rate variants map to null, which makes the chart
     * helpers return 0.
     */
    private fun trendLayout(variant: FreeformVariant): TrendWidgetLayout? = when (variant) {
        FreeformVariant.TREND_SMALL -> TrendWidgetLayout.SMALL
        FreeformVariant.TREND_WIDE -> TrendWidgetLayout.WIDE
        FreeformVariant.TREND_LARGE -> TrendWidgetLayout.LARGE
        else -> null
    }

    /**
     * Returns the trend widget's horizontal padding for this canvas, or 0 for rate variants.
     */
    fun chartEdgeInsetDp(variant: FreeformVariant, canvasWidthDp: Float, canvasHeightDp: Float): Float {
        val layout = trendLayout(variant) ?: return 0f
        // Non-finite or non-positive canvas sizes fall back to 1dp, so the metrics never receive
        // NaN, infinity or zero; every public function here uses the same guard.
        val w = if (canvasWidthDp.isFinite() && canvasWidthDp > 0f) canvasWidthDp else 1f
        val h = if (canvasHeightDp.isFinite() && canvasHeightDp > 0f) canvasHeightDp else 1f
        return resolveTrendWidgetMetrics(layout, w, h).horizontalPaddingDp
    }

    /**
     * Returns the space along the chart's axis taken by non-chart rows: the footer for Small, the
     * header plus pair row for Wide, and nothing for Large.
     */
    fun chartReserveDp(variant: FreeformVariant, canvasWidthDp: Float, canvasHeightDp: Float): Float {
        val layout = trendLayout(variant) ?: return 0f
        val w = if (canvasWidthDp.isFinite() && canvasWidthDp > 0f) canvasWidthDp else 1f
        val h = if (canvasHeightDp.isFinite() && canvasHeightDp > 0f) canvasHeightDp else 1f
        val m = resolveTrendWidgetMetrics(layout, w, h)
        return when (layout) {
            TrendWidgetLayout.SMALL -> m.footerHeightDp
            TrendWidgetLayout.WIDE -> m.headerHeightDp + m.pairHeightDp
            TrendWidgetLayout.LARGE -> 0f
        }
    }

    /**
     * Returns the fraction of the available length that the chart takes along its axis, always
     * kept within 0.05..0.95.
     */
    fun chartShareFraction(variant: FreeformVariant, canvasWidthDp: Float, canvasHeightDp: Float): Float {
        val layout = trendLayout(variant) ?: return 0f
        val w = if (canvasWidthDp.isFinite() && canvasWidthDp > 0f) canvasWidthDp else 1f
        val h = if (canvasHeightDp.isFinite() && canvasHeightDp > 0f) canvasHeightDp else 1f
        val m = resolveTrendWidgetMetrics(layout, w, h)
        val axis = FreeformDefaults.chartAxis(variant)
        // For a horizontal axis, the available width is the canvas minus the edge inset: with w =
        // 300, an inset of 12 and a 144dp chart, 144 / 288 gives 0.5.
        if (axis == FreeformChartAxis.HORIZONTAL) {
            val availableDp = (w - chartEdgeInsetDp(variant, w, h)).coerceAtLeast(1f)
            return (m.chartWidthDp / availableDp).coerceIn(0.05f, 0.95f)
        }
        // Otherwise the chart height is divided by the canvas height minus the reserved rows; the
        // 1dp floor keeps the divisor positive.
        val availableDp = (h - chartReserveDp(variant, w, h)).coerceAtLeast(1f)
        return (m.chartHeightDp / availableDp).coerceIn(0.05f, 0.95f)
    }

    /**
     * Returns a fresh map from element id to its default placement. sizePercent is only read by
     * the rate variants; the trend branches size everything from the widget metrics.
     */
    fun forVariant(
        variant: FreeformVariant,
        canvasWidthDp: Float,
        canvasHeightDp: Float,
        measurer: FreeformTextMeasurer,
        content: Map<String, FreeformElementContent>,
        sizePercent: (String) -> Int = { 100 },
    ): Map<String, FreeformElementDefault> {
        val w = if (canvasWidthDp.isFinite() && canvasWidthDp > 0f) canvasWidthDp else 1f
        val h = if (canvasHeightDp.isFinite() && canvasHeightDp > 0f) canvasHeightDp else 1f
        // The when has no else branch, so adding a FreeformVariant requires adding a layout branch
        // here.
        return when (variant) {
            FreeformVariant.RATE_COMPACT -> rateCompact(w, h, measurer, content, sizePercent)
            FreeformVariant.RATE_WIDE -> rateWide(w, h, measurer, content, sizePercent)
            FreeformVariant.TREND_SMALL -> trend(TrendWidgetLayout.SMALL, w, h, measurer, content)
            FreeformVariant.TREND_WIDE -> trend(TrendWidgetLayout.WIDE, w, h, measurer, content)
            FreeformVariant.TREND_LARGE -> trend(TrendWidgetLayout.LARGE, w, h, measurer, content)
        }
    }

    /** Rate Compact: centred rows (pair with flags; rate with unit; change and time; refresh), brand on top. */
    private fun rateCompact(
        w: Float,
        h: Float,
        measurer: FreeformTextMeasurer,
        elementContent: Map<String, FreeformElementContent>,
        sizePercents: (String) -> Int,
    ): Map<String, FreeformElementDefault> {
        // The usable row width leaves 6dp on each side, the same inset the overflow branch starts
        // change and time from.
        val rowWidthDp = (w - 12f)
            .coerceAtLeast(0f)
        val sizeScale = sizeScale(sizePercents)
        val hasBaseFlag = present(elementContent, "baseFlag")
        // A pair label without a newline counts as single-line, which selects the rate boost in
        // compactRateSp.
        val singleLinePair = !text(elementContent, "pair").contains('\n')
        // The pair font comes from RateCardCompactSizing, with the absence of a base flag as its
        // input.
        val pairFontSp = RateCardCompactSizing.pairBaseSp(
            RateCardCompactSizing.reservesFlagSlot(!hasBaseFlag),
        )
        // The unit is passed as a suffix with a leading space, or as empty when there is no unit
        // text. The full canvas width, not the inset row width, is the fitting cell.
        val rateFontSp = compactRateSp(
            text(elementContent, "rate"),
            text(elementContent, "unit").takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty(),
            singleLinePair,
            w,
            measurer,
        )
        // Measurements use each element's scaled size, so positions follow user sizing, while the
        // defaults store the unscaled font in sizeDp.
        val pair = measure(measurer, text(elementContent, "pair"), sizeScale("pair") * pairFontSp, false, false)
        val flagBlockWidthDp = 24f * flagBlockScale(sizeScale)
        // The flag block takes pair-row width only when the base flag is present.
        val pairFlagWidthDp = if (hasBaseFlag) flagBlockWidthDp else 0f
        val rate = measure(measurer, text(elementContent, "rate"), sizeScale("rate") * rateFontSp, true, false)
        val showUnit = shows(elementContent, "unit")
        val unit = measureIf(measurer, showUnit, text(elementContent, "unit"), sizeScale("unit") * 7f)
        // The gap between rate and unit is one space at the unit's scaled size, and is dropped
        // when the unit is hidden.
        val rateGapWidthDp = if (showUnit) measure(measurer, " ", sizeScale("unit") * 7f, false, false).width else 0f
        val showChange = shows(elementContent, "change")
        val showRateTime = shows(elementContent, "time")
        val change = measureIf(measurer, showChange, text(elementContent, "change"), sizeScale("change") * 8f)
        val time = measureIf(measurer, showRateTime, text(elementContent, "time"), sizeScale("time") * 8f)

        // The pair row is as tall as the pair text or the flag block width, whichever is larger.
        val fxH = maxOf(pair.height, pairFlagWidthDp)
        val rateH = maxOf(rate.height, unit.height)
        // The change/time row collapses to 0 when both are hidden; the refresh row is a fixed
        // 20dp.
        val changeRowH = if (showChange || showRateTime) maxOf(change.height, time.height) else 0f
        val centres = stackCentres(listOf(fxH, rateH, changeRowH, 20f), h, 0f)

        val defaults = mutableMapOf<String, FreeformElementDefault>()
        val pairGap = if (hasBaseFlag) 4f else 0f
        // Pair text, gap and flag block are centred as one group. Example: w = 160 with a 60dp
        // pair, a 4dp gap and a 24dp block totals 88, so the group starts at 36, the pair centres
        // at 66 and the flags start at 100.
        val pairLeftDp = (w - (pair.width + pairGap + pairFlagWidthDp)) / 2f
        defaults["pair"] = centeredAt(pair.width / 2f + pairLeftDp, centres[0], pairFontSp, w, h)
            .copy(colorRole = FreeformColorRole.SUB_TEXT)
        val flagLeftDp = pair.width + pairGap + pairLeftDp
        // Without a base flag the flag block is centred on its own.
        rateCardFlags(
            defaults,
            if (!hasBaseFlag) w / 2f - flagBlockWidthDp / 2f else flagLeftDp,
            centres[0],
            24f,
            sizeScale("baseFlag"),
            sizeScale("quoteFlag"),
            w,
            h,
        )
        // Rate, space gap and unit are centred together as one row.
        val rateRowWidthDp = unit.width + (rate.width + rateGapWidthDp)
        // Rate and unit are both bottom-anchored at the bottom of the rate row, so their lower
        // edges line up despite their different font sizes.
        val rateBottom = rateH / 2f + centres[1]
        val rateLeftDp = (w - rateRowWidthDp) / 2f
        defaults["rate"] = bottomAt(rate.width / 2f + rateLeftDp, rateBottom, rateFontSp, w, h, bold = true)
        val unitLeftDp = rate.width + rateGapWidthDp + rateLeftDp
        defaults["unit"] = bottomAt(unit.width / 2f + unitLeftDp, rateBottom, 7f, w, h)
        // The 4dp gap applies only when both change and time are shown.
        val changeGapDp = if (showChange && showRateTime) 4f else 0f
        val changeTimeWidthDp = time.width + (change.width + changeGapDp)
        // When change and time fit the inset row width, they are centred as a group like the rows
        // above.
        if (changeTimeWidthDp <= rowWidthDp) {
            val changeLeftDp = (w - changeTimeWidthDp) / 2f
            defaults["change"] = centeredAt(change.width / 2f + changeLeftDp, centres[2], 8f, w, h)
            val timeLeftDp = change.width + changeGapDp + changeLeftDp
            defaults["time"] = centeredAt(time.width / 2f + timeLeftDp, centres[2], 8f, w, h)
        } else {
            // Too wide to centre: start at the left inset and cap the row.
            defaults["change"] = startingAt(6f, centres[2], 8f, w, h)
            // Time starts after change and the gap, offset by the same 6dp inset.
            defaults["time"] = startingAt(change.width + 6f + changeGapDp, centres[2], 8f, w, h)
            capRow(defaults, rowWidthDp, "change" to (change.width + changeGapDp), "time" to time.width)
        }
        // The pair text may only use the width left after the gap and the flag block.
        capRow(defaults, rowWidthDp - pairGap - pairFlagWidthDp, "pair" to pair.width)
        capRow(defaults, rowWidthDp, "rate" to (rate.width + rateGapWidthDp), "unit" to unit.width)
        defaults["refresh"] = centeredAt(w / 2f, centres[3], 14f, w, h)
        // The brand is placed 10dp from the top, above the stack, but starts hidden and is capped
        // to the row width.
        defaults["brand"] = centeredAt(w / 2f, 10f, 7f, w, h)
            .copy(visible = false, maxWidthDp = rowWidthDp)
        return defaults
    }

    /** Rate Wide: rows (brand·time; pair·change with flags on the right; rate·unit with refresh). */
    private fun rateWide(
        w: Float,
        h: Float,
        measurer: FreeformTextMeasurer,
        elementContent: Map<String, FreeformElementContent>,
        sizePercents: (String) -> Int,
    ): Map<String, FreeformElementDefault> {
        val sizeScale = sizeScale(sizePercents)
        val hasBaseFlag = present(elementContent, "baseFlag")
        // 26 already lies in 16..34, so the Wide rate font stays 26 and is not fitted to the
        // canvas.
        val rateFontSp = 26f.coerceIn(16f, 34f)
        val brandFontSp = 10f
        val titleLeftInsetDp = 10f

        val brand = measurer.measure(text(elementContent, "brand"), sizeScale("brand") * brandFontSp, false, false, true)
        val showRateTime = shows(elementContent, "time")
        val time = measureIf(measurer, showRateTime, text(elementContent, "time"), sizeScale("time") * 9f)
        // Two spaces at the time's size separate brand and time; there is no gap when time is
        // hidden.
        val rateTimeGapWidthDp = if (showRateTime) {
            measure(measurer, "  ", sizeScale("time") * 9f, false, false).width
        } else {
            0f
        }
        val pair = measurer.measure(text(elementContent, "pair"), sizeScale("pair") * 10f, false, false, true)
        val showChange = shows(elementContent, "change")
        val change = measureIf(measurer, showChange, text(elementContent, "change"), sizeScale("change") * 8f)
        val changeGapWidthDp = if (showChange) {
            measure(measurer, "  ", sizeScale("change") * 8f, false, false).width
        } else {
            0f
        }
        val rate = measure(measurer, text(elementContent, "rate"), sizeScale("rate") * rateFontSp, true, false)
        val showUnit = shows(elementContent, "unit")
        val unit = measureIf(measurer, showUnit, text(elementContent, "unit"), sizeScale("unit") * 9f)
        val rateGapWidthDp = if (showUnit) {
            measure(measurer, " ", sizeScale("unit") * 9f, false, false).width
        } else {
            0f
        }
        // The flag column uses a 28dp slot scaled by the larger flag percentage.
        val flagColumnWidthDp = flagBlockScale(sizeScale) * 28f
        // The flag column takes row width and height only when the base flag is present, though
        // both flags are still placed.
        val flagColumnFlowWidthDp = if (hasBaseFlag) flagColumnWidthDp else 0f
        val refreshSizeSp = 18f

        val row1Block = maxOf(brand.height, time.height)
        val row2Block = maxOf(pair.height, change.height, flagColumnFlowWidthDp)
        // The bottom row is at least 32dp tall, whatever the rate and unit sizes.
        val rowsBottomBlock = maxOf(rate.height, unit.height, 32f)
        // The three rows are stacked with 2dp of padding at the top and bottom.
        val centres = stackCentres(listOf(row1Block, row2Block, rowsBottomBlock), h, 2f)

        val defaults = mutableMapOf<String, FreeformElementDefault>()
        // The brand·time row is centred; the other rows start at the left inset.
        val brandLeftDp = (w - (time.width + (brand.width + rateTimeGapWidthDp))) / 2f
        defaults["brand"] = centeredAt(brand.width / 2f + brandLeftDp, centres[0], brandFontSp, w, h)
            .copy(medium = true)
        val timeLeftDp = brand.width + rateTimeGapWidthDp + brandLeftDp
        defaults["time"] = centeredAt(time.width / 2f + timeLeftDp, centres[0], 9f, w, h)
        defaults["pair"] = centeredAt(pair.width / 2f + titleLeftInsetDp, centres[1], 10f, w, h)
            .copy(medium = true)
        // Change follows the pair after a two-space gap at the change size.
        val changeLeftDp = pair.width + changeGapWidthDp + titleLeftInsetDp
        defaults["change"] = centeredAt(change.width / 2f + changeLeftDp, centres[1], 8f, w, h)
        val rightEdgeDp = w - titleLeftInsetDp
        // The flag column ends at the right inset, because its left edge is the right edge minus
        // the column width.
        rateCardFlags(
            defaults,
            rightEdgeDp - flagColumnWidthDp,
            centres[1],
            28f,
            sizeScale("baseFlag"),
            sizeScale("quoteFlag"),
            w,
            h,
        )
        defaults["rate"] = centeredAt(rate.width / 2f + titleLeftInsetDp, centres[2], rateFontSp, w, h, bold = true)
        val unitLeftDp = rate.width + rateGapWidthDp + titleLeftInsetDp
        defaults["unit"] = centeredAt(unit.width / 2f + unitLeftDp, centres[2], 9f, w, h)
        // Refresh is centred 18dp in from the right inset, on the rate row.
        defaults["refresh"] = centeredAt(rightEdgeDp - refreshSizeSp, centres[2], refreshSizeSp, w, h)

        // Text rows span the canvas minus the 10dp inset on each side.
        val leftRowSpanDp = (w - 20f)
            .coerceAtLeast(0f)
        capRow(defaults, leftRowSpanDp, "brand" to (brand.width + rateTimeGapWidthDp), "time" to time.width)
        // The pair row gives up the flag column's width when the base flag takes space.
        capRow(defaults, leftRowSpanDp - flagColumnFlowWidthDp, "pair" to (pair.width + changeGapWidthDp), "change" to change.width)
        // The rate row gives up 36dp on the right for the refresh icon.
        capRow(defaults, leftRowSpanDp - 36f, "rate" to (rate.width + rateGapWidthDp), "unit" to unit.width)
        return defaults
    }

    /**
     * A trend variant laid out from the trend widget's own metrics and font fitting,
     * so the editor places elements where the widget draws them on the same canvas.
     */
    private fun trend(
        layout: TrendWidgetLayout,
        w: Float,
        h: Float,
        measurer: FreeformTextMeasurer,
        content: Map<String, FreeformElementContent>,
    ): Map<String, FreeformElementDefault> {
        // All positions come from the trend widget's metrics for this layout and canvas.
        val m = resolveTrendWidgetMetrics(layout, w, h)
        val insetDp = m.horizontalPaddingDp
        val rightDp = w - m.horizontalPaddingDp
        // Region left for text beside or around the chart; body elements are fractions of it.
        val chartReserveDp = (if (layout == TrendWidgetLayout.WIDE) {
            // In Wide the text region is the width beside the chart; Small and Large use the whole
            // canvas width.
            w - m.horizontalPaddingDp - m.chartWidthDp
        } else {
            w
        }).coerceAtLeast(1f)
        // Region height: Small loses the chart and footer, Large loses the chart, and Wide keeps
        // the full height. Example: Small at h = 150 with a 60dp chart and a 30dp footer leaves
        // 60dp, so a body centred at 45dp gets y = 0.75.
        val chartBottomReserveDp = when (layout) {
            TrendWidgetLayout.SMALL -> h - m.chartHeightDp - m.footerHeightDp
            TrendWidgetLayout.WIDE -> h
            TrendWidgetLayout.LARGE -> h - m.chartHeightDp
        }.coerceAtLeast(1f)

        // The range buttons reuse the widget's button width, gap, grouping and font.
        val tabStyle = FreeformRangeStyle(
            m.buttonWidthDp,
            m.buttonGapDp,
            m.groupedButtons,
            m.buttonFontSp,
        )
        val reverseText = content["reverse"]?.text ?: ""
        val minText = content["min"]?.text ?: ""
        val maxText = content["max"]?.text ?: ""

        val defaults = mutableMapOf<String, FreeformElementDefault>()
        val titleCenterY = m.headerHeightDp / 2f
        // Small shows the timestamp inline after the title.
        val inlineTime = layout == TrendWidgetLayout.SMALL
        val titleText = content["brand"]?.text ?: ""
        val titleWidthDp = measurer.measure(titleText, m.titleFontSp, false, false, true).width
        // The title starts at the padding plus the header title inset and is centred on its
        // measured width.
        defaults["brand"] = trendCell(w, h, titleWidthDp / 2f + (m.headerTitleInsetDp + insetDp), titleCenterY, m.titleFontSp)
            .copy(medium = true)
        val timestampText = content["time"]?.text ?: ""
        // Small's inline timestamp sits 6dp after the title and starts visible only when
        // trendInlineTimestampFits returns true. The other layouts centre the timestamp on the
        // canvas and leave it visible.
        defaults["time"] = if (inlineTime) {
            val timeWidthDp = measure(measurer, timestampText, m.timestampFontSp, false, false).width
            trendCell(
                w,
                h,
                timeWidthDp / 2f + (m.headerTitleInsetDp + insetDp + titleWidthDp + 6f),
                titleCenterY,
                m.timestampFontSp,
                squareGradient = trendInlineTimestampFits(m, timestampText, 1f, 1f, false),
            )
        } else {
            trendCell(w, h, w / 2f, titleCenterY, m.timestampFontSp)
        }
        // The settings icon centre is at least 20dp in from the right padding, or half its box if
        // that is larger.
        val settingsCenterX = rightDp - maxOf(m.settingsBoxDp / 2f, 20f)
        defaults["settings"] = trendCell(w, h, settingsCenterX, titleCenterY, m.settingsIconDp)
        // Outside Small, refresh sits in the header to the left of settings.
        if (!inlineTime) {
            defaults["refresh"] = trendCell(w, h, settingsCenterX - ICON_TOUCH_SPACING_DP, titleCenterY, m.settingsIconDp)
        }

        val headerHeightDp = m.headerHeightDp
        // The pair row lies directly below the header.
        val pairCenterY = m.pairHeightDp / 2f + headerHeightDp
        val pairBaseText = content["pairBase"]?.text ?: ""
        val pairQuoteText = content["pairQuote"]?.text ?: ""
        val contentWidthDp = m.contentWidthDp
        // Large fits the pair to its left column; Small and Wide use the full content width.
        val leftColumnWidthDp = if (layout == TrendWidgetLayout.LARGE) m.leftColumnWidthDp else contentWidthDp
        val hasBaseFlag = present(content, "baseFlag")
        val hasQuoteFlag = present(content, "quoteFlag")
        // If either flag is present, true is passed to the pair fitting, and two flag widths are
        // later reserved when the pair row is capped.
        val gradientFlags = hasBaseFlag || hasQuoteFlag
        val flagGap = if (m.roomy) 3f else 2f
        val pairGap = if (m.roomy) 5f else 3f
        // Both labels use one size, the pair font times this fit scale.
        val pairFit = fittedTrendPairScale(pairBaseText, pairQuoteText, m, 1f, 1f, gradientFlags, 1f, leftColumnWidthDp)
        val pairBaseSp = m.pairFontSp * pairFit
        val pairBaseWidth = measure(measurer, pairBaseText, pairBaseSp, true, false).width
        val pairQuoteWidth = measure(measurer, pairQuoteText, pairBaseSp, true, false).width
        // The swap slot is 1.5525 times the pair font wide.
        val swapWidth = pairBaseSp * 1.5525f
        val isWide = layout == TrendWidgetLayout.WIDE
        // The pair row is a left-to-right chain of base flag, base label, swap, quote flag and
        // quote label, each left edge derived from the one before. Wide places them as canvas
        // cells; Small and Large place them as bodies in the text region.
        defaults["baseFlag"] = trendPairSlot(isWide, pairCenterY, w, h, chartReserveDp, chartBottomReserveDp, m.flagWidthDp / 2f + insetDp, m.flagHeightDp)
        // Without a base flag, the base label moves to the inset. Example: an inset of 12, a 20dp
        // flag and a 3dp gap put the base label at 35.
        val baseSlotLeftDp = if (hasBaseFlag) m.flagWidthDp + flagGap + insetDp else insetDp
        defaults["pairBase"] = trendPairSlot(isWide, pairCenterY, w, h, chartReserveDp, chartBottomReserveDp, pairBaseWidth / 2f + baseSlotLeftDp, pairBaseSp, carriesPair = true)
        val swapSlotLeftDp = pairBaseWidth + pairGap + baseSlotLeftDp
        defaults["pairSwap"] = trendPairSlot(isWide, pairCenterY, w, h, chartReserveDp, chartBottomReserveDp, swapWidth / 2f + swapSlotLeftDp, swapWidth)
        // The quote flag slot follows the swap whether or not a quote flag is present; only the
        // quote label skips the flag width when the flag is absent.
        val quoteSlotLeftDp = swapWidth + pairGap + swapSlotLeftDp
        defaults["quoteFlag"] = trendPairSlot(isWide, pairCenterY, w, h, chartReserveDp, chartBottomReserveDp, m.flagWidthDp / 2f + quoteSlotLeftDp, m.flagHeightDp)
        defaults["pairQuote"] = trendPairSlot(
            isWide,
            pairCenterY,
            w,
            h,
            chartReserveDp,
            chartBottomReserveDp,
            pairQuoteWidth / 2f + (if (hasQuoteFlag) m.flagWidthDp + flagGap + quoteSlotLeftDp else quoteSlotLeftDp),
            pairBaseSp,
            carriesPair = true,
        )
        // Small's refresh sits at the right end of the pair row.
        if (inlineTime) {
            defaults["refresh"] = trendCell(w, h, rightDp - m.settingsIconDp / 2f, pairCenterY, m.settingsIconDp)
        }

        when (layout) {
            TrendWidgetLayout.SMALL -> {
                // Small's rate row sits directly under the pair row.
                val rateTopDp = m.pairHeightDp + headerHeightDp
                val rateCenterY = m.rateHeightDp / 2f + rateTopDp
                val rateText = content["rate"]?.text ?: ""
                val changeElement = content["change"]
                // The change text is empty when the element is marked absent or has no entry, so
                // it then takes no width from the rate.
                val changeText = if (changeElement == null || changeElement.present) changeElement?.text ?: "" else ""
                val changeWidth = trendInlineChangeWidthDp(changeText, m.changeFontSp, 1f)
                // The rate is fitted to the content width left after the inline change, never
                // below 1dp.
                val rateCapWidth = (m.contentWidthDp - changeWidth).coerceAtLeast(1f)
                val rateFontSp = trendFittedRate(m, rateText, rateCapWidth, m.rateHeightDp)
                val rateWidth = measure(measurer, rateText, rateFontSp, true, false).width
                // The rate's left edge is at the padding; its centre is half its measured width in
                // from there.
                defaults["rate"] = trendBody(chartReserveDp, chartBottomReserveDp, rateWidth / 2f + insetDp, rateCenterY, rateFontSp, heavy = true)
                val rightColumnX = rightDp - 24f
                // Change and max share a column centred 24dp in from the right padding.
                defaults["change"] = trendMediumBody(chartReserveDp, chartBottomReserveDp, rightColumnX, rateCenterY, m.changeFontSp)
                // The ranges are centred in the footer at the bottom of the canvas.
                defaults["ranges"] = trendCell(w, h, w / 2f, h - m.footerHeightDp / 2f, m.buttonHeightDp)
                    .copy(range = tabStyle)
                // lockedAspect = false makes trendBody mark reverse, min and max as hidden by
                // default in Small.
                defaults["reverse"] = trendBody(chartReserveDp, chartBottomReserveDp, w / 2f, rateCenterY, m.secondaryFontSp, lockedAspect = false)
                defaults["min"] = trendBody(chartReserveDp, chartBottomReserveDp, insetDp + 24f, rateCenterY, m.minMaxFontSp, lockedAspect = false)
                defaults["max"] = trendBody(chartReserveDp, chartBottomReserveDp, rightColumnX, rateCenterY, m.minMaxFontSp, lockedAspect = false)
            }
            TrendWidgetLayout.WIDE -> {
                val rateTopDp = m.pairHeightDp + headerHeightDp
                val rateText = content["rate"]?.text ?: ""
                // Wide fits the rate to the left column width and the rate row height.
                val wideRateSp = trendFittedRate(m, content["rate"]?.text ?: "", m.leftColumnWidthDp, m.rateHeightDp)
                val rateCenterY = m.rateHeightDp / 2f + rateTopDp
                defaults["rate"] = trendLeftAligned(insetDp, measurer, chartReserveDp, chartBottomReserveDp, rateText, wideRateSp, rateCenterY, heavy = true)
                val reverseTopDp = m.rowSpacingDp + m.rateHeightDp + rateTopDp
                // Wide puts change on the pair row as a canvas cell, 24dp in from the right
                // padding.
                defaults["change"] = trendMediumCell(w, h, rightDp - 24f, pairCenterY, m.changeFontSp)
                // Reverse, min and max share one font size: the smallest that fits each of them.
                val columnFontSp = listOf(reverseText, minText, maxText)
                    .minOf {
                        trendFitted(
                            it,
                            m.leftColumnWidthDp,
                            m.minMaxHeightDp / 2f,
                            m.minMaxFontSp,
                        )
                    }
                // Reverse is refitted to the change row height with the shared column size as its
                // upper size, so it never exceeds the min and max size.
                defaults["reverse"] = trendLeftAligned(
                    insetDp,
                    measurer,
                    chartReserveDp,
                    chartBottomReserveDp,
                    reverseText,
                    trendFitted(reverseText, m.leftColumnWidthDp, m.changeHeightDp, columnFontSp),
                    m.changeHeightDp / 2f + reverseTopDp,
                )
                val minMaxTopDp = m.rowSpacingDp + m.changeHeightDp + reverseTopDp
                // Min and max split the min/max block into two lines, centred at its first and
                // third quarters.
                defaults["min"] = trendLeftAligned(insetDp, measurer, chartReserveDp, chartBottomReserveDp, minText, columnFontSp, m.minMaxHeightDp / 4f + minMaxTopDp)
                defaults["max"] = trendLeftAligned(insetDp, measurer, chartReserveDp, chartBottomReserveDp, maxText, columnFontSp, m.minMaxHeightDp * 3f / 4f + minMaxTopDp)
                val minMaxBlockDp = m.rowSpacingDp + m.minMaxHeightDp
                // The ranges sit one row gap below the min/max block and are left-anchored at the
                // padding.
                val rowY = m.rowGapDp + minMaxBlockDp + minMaxTopDp
                defaults["ranges"] = trendBody(chartReserveDp, chartBottomReserveDp, insetDp, m.footerHeightDp / 2f + rowY, m.buttonHeightDp, alignment = FreeformAnchor.START)
                    .copy(range = tabStyle)
            }
            TrendWidgetLayout.LARGE -> {
                // Large's rate block spans the pair and rate rows under the header.
                val rateBlockDp = m.rateHeightDp + m.pairHeightDp
                val chartTopY = m.pairHeightDp + headerHeightDp
                // The ranges share the rate row band and are anchored at the left padding.
                defaults["ranges"] = trendBody(chartReserveDp, chartBottomReserveDp, insetDp, m.rateHeightDp / 2f + chartTopY, m.buttonHeightDp, alignment = FreeformAnchor.START)
                    .copy(range = tabStyle)
                val rateText = content["rate"]?.text ?: ""
                // The rate is fitted to the trend widget's Large rate box.
                val rateFontSp = trendFittedRate(m, rateText, trendLargeRateWidthDp(m), trendLargeRateHeightDp(m))
                val rateWidth = measure(measurer, rateText, rateFontSp, true, false).width
                // The rate is right-aligned at the content edge.
                defaults["rate"] = trendBody(chartReserveDp, chartBottomReserveDp, rightDp - rateWidth / 2f, rateBlockDp / 2f + headerHeightDp, rateFontSp, heavy = true)
                // Change, reverse, min and max form one stats row below the rate block.
                val statsCenterY = m.changeHeightDp / 2f + (headerHeightDp + rateBlockDp)
                defaults["change"] = trendMediumBody(chartReserveDp, chartBottomReserveDp, 28f + insetDp, statsCenterY, m.changeFontSp)
                // Reverse is centred on the canvas and fitted to 34% of the content width.
                defaults["reverse"] = trendBody(
                    chartReserveDp,
                    chartBottomReserveDp,
                    w / 2f,
                    statsCenterY,
                    trendFitted(reverseText, m.contentWidthDp * 0.34f, m.changeHeightDp, m.secondaryFontSp),
                )
                // Min and max are centred 90dp and 30dp in from the right padding.
                defaults["min"] = trendBody(chartReserveDp, chartBottomReserveDp, rightDp - 90f, statsCenterY, m.minMaxFontSp)
                defaults["max"] = trendBody(chartReserveDp, chartBottomReserveDp, rightDp - 30f, statsCenterY, m.minMaxFontSp)
            }
        }

        // The chart gets a centred entry with size 0, so it is always in the map.
        defaults["chart"] = FreeformElementDefault(
            x = 0.5f,
            y = 0.5f,
            sizeDp = 0f,
        )

        // The title row runs from the title inset to the left edge of the settings box; brand
        // reserves its width plus the 6dp timestamp gap before time.
        val titleRowDp = (settingsCenterX - m.settingsBoxDp / 2f - insetDp - m.headerTitleInsetDp).coerceAtLeast(0f)
        capRow(
            defaults,
            titleRowDp,
            "brand" to (titleWidthDp + 6f),
            "time" to measure(measurer, timestampText, m.timestampFontSp, false, false).width,
        )
        // The pair labels share the left column minus two pair gaps, the swap slot and, when any
        // flag shows, two flag widths with their gaps.
        val pairRowDp = (leftColumnWidthDp - (pairGap * 2f + swapWidth + (if (gradientFlags) (m.flagWidthDp + flagGap) * 2f else 0f)))
            .coerceAtLeast(0f)
        capRow(defaults, pairRowDp, "pairBase" to pairBaseWidth, "pairQuote" to pairQuoteWidth)
        // Wide bodies are capped to the left column; Small and Large bodies are capped to the
        // content width.
        val bodyCapDp = when (layout) {
            TrendWidgetLayout.SMALL, TrendWidgetLayout.LARGE -> contentWidthDp
            TrendWidgetLayout.WIDE -> m.leftColumnWidthDp
        }
        // Each body is capped on its own, and the zero member width means capRow gives each one
        // the full cap.
        listOf("rate", "reverse", "min", "max", "change").forEach { id ->
            capRow(defaults, bodyCapDp, id to 0f)
        }
        return defaults
    }

    /** A trend element placed as a fraction of the text region ([w] × [h]), clamped to a sane range. */
    private fun trendBody(
        w: Float,
        h: Float,
        centerXDp: Float,
        centerYDp: Float,
        sizeSp: Float,
        heavy: Boolean = false,
        lockedAspect: Boolean = true,
        alignment: FreeformAnchor = FreeformAnchor.CENTER,
    ): FreeformElementDefault = FreeformElementDefault(
        x = (centerXDp / w).coerceIn(-4f, 6f),
        y = (centerYDp / h).coerceIn(-4f, 6f),
        sizeDp = sizeSp,
        visible = lockedAspect,
        bold = heavy,
        anchorX = alignment,
    )

    /** A trend element placed as a fraction of the whole canvas, framed as a cell. */
    private fun trendCell(
        w: Float,
        h: Float,
        centerXDp: Float,
        centerYDp: Float,
        sizeSp: Float,
        heavy: Boolean = false,
        squareGradient: Boolean = true,
    ): FreeformElementDefault = FreeformElementDefault(
        x = centerXDp / w,
        y = centerYDp / h,
        sizeDp = sizeSp,
        visible = squareGradient,
        bold = heavy,
        frame = FreeformFrame.CELL,
    )

    /**
     * Fits text to a single line in the given box, with maxSp as the upper size.
     */
    private fun trendFitted(text: String, maxWidthDp: Float, maxHeightDp: Float, maxSp: Float): Float =
        fittedTrendSingleLineFontSizeSp(text, maxWidthDp, maxHeightDp, maxSp, 1f, 1f)

    /**
     * Rate fitting is bounded by the layout's minimum and maximum rate font sizes.
     */
    private fun trendFittedRate(m: TrendWidgetMetrics, text: String, maxWidthDp: Float, maxHeightDp: Float): Float =
        fittedTrendRateFontSizeSp(text, maxWidthDp, maxHeightDp, m.rateMaxFontSp, m.rateMinFontSp, 1f, 1f)

    /** A body whose left edge sits at [leftDp], centred on its measured width. */
    private fun trendLeftAligned(
        leftDp: Float,
        measurer: FreeformTextMeasurer,
        w: Float,
        h: Float,
        text: String,
        sizeSp: Float,
        centerYDp: Float,
        heavy: Boolean = false,
    ): FreeformElementDefault {
        // The same heavy flag is passed to measurement and to bold. The anchor stays centred, so
        // the centre is placed half the measured width right of leftDp.
        val inkWidth = measure(measurer, text, sizeSp, heavy, false).width
        return trendBody(w, h, inkWidth / 2f + leftDp, centerYDp, sizeSp, heavy = heavy)
    }

    /**
     * These medium-weight helpers place change: the body form in the text region, the cell form on
     * the whole canvas.
     */
    private fun trendMediumBody(w: Float, h: Float, centerXDp: Float, centerYDp: Float, sizeSp: Float): FreeformElementDefault =
        trendBody(w, h, centerXDp, centerYDp, sizeSp).copy(medium = true)

    private fun trendMediumCell(w: Float, h: Float, centerXDp: Float, centerYDp: Float, sizeSp: Float): FreeformElementDefault =
        trendCell(w, h, centerXDp, centerYDp, sizeSp).copy(medium = true)

    /** One slot of the pair row: a canvas cell when [measured], otherwise a body in the text region. */
    private fun trendPairSlot(
        measured: Boolean,
        centerY: Float,
        w: Float,
        h: Float,
        measurerW: Float,
        measurerH: Float,
        centerXDp: Float,
        sizeSp: Float,
        carriesPair: Boolean = false,
    ): FreeformElementDefault {
        // Only the Wide layout passes true here.
        return if (measured) {
            trendCell(w, h, centerXDp, centerY, sizeSp, heavy = carriesPair)
        } else {
            trendBody(measurerW, measurerH, centerXDp, centerY, sizeSp, heavy = carriesPair)
        }
    }
}
