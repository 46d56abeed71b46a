package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.phone.widget.freeform.FreeformTextMeasurer
import com.selvirix.rateglance.phone.widget.freeform.measure

/**
 * Compact rate-card sizing rules: flag slot, pair layout, base sizes and the
 * single-line rate fit.
 */
object RateCardCompactSizing {
    /** Horizontal padding on each side of the compact content. */
    const val HORIZONTAL_PADDING_DP = 6f

    /** Rate size boost for a single-line pair. */
    const val RATE_FLAGLESS_BOOST = 1.12f

    /** Unit suffix text size, before the unit scale. */
    const val UNIT_SP = 7f

    /** Base rate size when no flag slot is reserved. */
    const val PAIR_FLAGLESS_SP = 11f

    /** Base rate size with the flag slot reserved. */
    const val PAIR_SP = 9f

    /** Reference size at which the rate is measured to estimate its width per sp. */
    private const val MEASURE_REFERENCE_SP = 64f

    fun reservesFlagSlot(flaglessByDesign: Boolean): Boolean =
        !flaglessByDesign

    /**
     * The slot depends only on the design, so a missing bitmap leaves the slot empty instead of
     * changing the layout.
     */
    fun drawsFlag(flaglessByDesign: Boolean, hasFlagBitmap: Boolean): Boolean =
        !flaglessByDesign && hasFlagBitmap

    fun pairBaseSp(flagSlotReserved: Boolean): Float =
        if (flagSlotReserved) PAIR_SP else PAIR_FLAGLESS_SP

    fun rateBoost(singleLinePair: Boolean): Float =
        if (singleLinePair) RATE_FLAGLESS_BOOST else 1f

    /** Row-1 layout and size spec: single-line pair or two rate rows, base size and flag slot. */
    fun row1Spec(
        orientation: RatePairOrientation,
        flaglessByDesign: Boolean,
        hasFlagBitmap: Boolean,
    ): CompactRow1Spec {
        val reservesFlagSlot = reservesFlagSlot(flaglessByDesign)
        val singleLine = usesSlashPair(orientation, flaglessByDesign, compact = true)
        return CompactRow1Spec(
            singleLine,
            if (singleLine) 1 else 2,
            pairBaseSp(reservesFlagSlot),
            reservesFlagSlot,
            drawsFlag(flaglessByDesign, hasFlagBitmap),
        )
    }

    fun usesSlashPair(
        orientation: RatePairOrientation,
        flaglessByDesign: Boolean,
        compact: Boolean,
    ): Boolean {
        // AUTO goes single-line on compact cards only when they are flagless by design; on other
        // cards it always goes single-line.
        return when (orientation) {
            RatePairOrientation.AUTO ->
                if (compact) flaglessByDesign else true
            RatePairOrientation.HORIZONTAL -> true
            RatePairOrientation.VERTICAL -> false
        }
    }

    /**
     * Single-line compact rate size in sp: the requested size when the rate fits
     * the cell's content width after the unit suffix, otherwise shrunk to fit
     * (never below 1 sp).
     */
    fun fittedRateSp(
        rateText: String,
        unitSuffix: String,
        unitScale: Float,
        cellWidthDp: Float,
        requestedSp: Float,
        systemFontScale: Float,
        measurer: FreeformTextMeasurer,
    ): Float {
        // Without a usable cell width, the requested size is returned unfitted, or 1 sp if that
        // size is invalid.
        val cellWidth = cellWidthDp.takeIf { it.isFinite() && it > 0f }
            ?: return requestedSp.takeIf { it.isFinite() && it > 0f } ?: 1f
        // An 80 dp cell leaves 68 dp for content after 6 dp of padding on each side.
        val contentWidthDp = (cellWidth - HORIZONTAL_PADDING_DP * 2f).coerceAtLeast(1f)
        val safeUnitScale = unitScale.takeIf { it.isFinite() && it > 0f } ?: 1f
        val fontScale = systemFontScale.takeIf { it.isFinite() && it > 0f } ?: 1f
        val baseSp = requestedSp.takeIf { it.isFinite() && it > 0f } ?: 1f
        val unitWidthDp = if (unitSuffix.isEmpty()) {
            0f
        } else {
            // The measured width is multiplied by the system font scale to match the drawn width.
            measure(measurer, unitSuffix, safeUnitScale * UNIT_SP, false, false).width * fontScale
        }
        val rateSlotDp = (contentWidthDp - unitWidthDp).coerceAtLeast(1f)
        // An empty rate needs no fitting, so it keeps the base size.
        if (rateText.isEmpty()) return baseSp
        // Width of the rate as drawn at sizeSp, including the system font scale.
        fun drawnWidth(sizeSp: Float): Float =
            measure(measurer, rateText, sizeSp, true, false).width * fontScale
        if (drawnWidth(baseSp) <= rateSlotDp) return baseSp
        // Estimate from the width per sp at the reference size, then correct once
        // if the estimate still overflows.
        val widthPerSp = drawnWidth(MEASURE_REFERENCE_SP) / MEASURE_REFERENCE_SP
        // A rate 320 dp wide at 64 sp gives 5 dp per sp, so a 50 dp slot yields an estimate of 10
        // sp.
        val estimateSp = if (widthPerSp > 0f) rateSlotDp / widthPerSp else baseSp
        val estimateWidthDp = drawnWidth(estimateSp)
        // Fitting only shrinks: the result never exceeds the requested size.
        val fittedSp = minOf(
            baseSp,
            if (estimateWidthDp > rateSlotDp) estimateSp * (rateSlotDp / estimateWidthDp) else estimateSp,
        )
        return fittedSp.coerceAtLeast(1f)
    }
}
