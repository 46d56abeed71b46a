package com.selvirix.rateglance.phone.widget

import android.os.Build

/**
 * Flag size scaling for widgets.
 *
 * [effectivePercent] clamps the persisted percent to [MIN_PERCENT] and the SDK tier
 * maximum: [MAX_PERCENT] on Android 12+ (SDK 31), 100 below it.
 */
object WidgetFlagSizing {

    internal const val MIN_PERCENT = 50

    internal const val MAX_PERCENT = 150

    internal const val CALC_FLAG_WIDTH_DP = 29f

    internal const val CALC_FLAG_HEIGHT_DP = 20f

    internal const val CALC_FLAG_WIDTH_2COL_DP = 25f

    internal const val CALC_FLAG_HEIGHT_2COL_DP = 18f

    internal const val RATE_LIST_FLAG_WIDTH_DP = 24f

    internal const val RATE_LIST_FLAG_HEIGHT_DP = 16f

    private const val FLAG_MARGIN_DP = 4

    /**
     * Lower bound of the calculator row content height; also the height used
     * when the flag is hidden.
     */
    private const val CALC_ROW_BASELINE_CONTENT_DP = 24

    /**
     * Example: persisted 200 gives 150 on SDK 31 and 100 on SDK 30; persisted 10 gives 50.
     */
    fun effectivePercent(persisted: Int, sdkInt: Int = Build.VERSION.SDK_INT): Int =
        persisted.coerceIn(MIN_PERCENT, maxPercentForSdk(sdkInt))

    /**
     * Build.VERSION_CODES.S is SDK 31; older releases cap flags at their base size.
     */
    fun maxPercentForSdk(sdkInt: Int = Build.VERSION.SDK_INT): Int = if (sdkInt >= Build.VERSION_CODES.S) {
        MAX_PERCENT
    } else {
        100
    }

    /**
     * Example: a 29dp flag at 150% is 43.5dp; the fractional dp is kept until pixel rounding.
     */
    fun scaledDp(baseDp: Float, persisted: Int, sdkInt: Int = Build.VERSION.SDK_INT): Float =
        baseDp * effectivePercent(persisted, sdkInt) / 100f

    /**
     * Rounds once, after applying density: 43.5dp at density 2.0 is 87px.
     */
    fun scaledPx(baseDp: Float, persisted: Int, density: Float, sdkInt: Int = Build.VERSION.SDK_INT): Int =
        Math.round(scaledDp(baseDp, persisted, sdkInt) * density)

    /**
     * Calculator row content height for the scaled flag, never below
     * [CALC_ROW_BASELINE_CONTENT_DP].
     *
     * @param shown false returns [CALC_ROW_BASELINE_CONTENT_DP].
     * @param persisted clamped via [effectivePercent].
     * @return the rounded content row height in dp.
     */
    fun calcRowContentHeightDp(
        twoColumn: Boolean,
        persisted: Int,
        shown: Boolean = true,
        sdkInt: Int = Build.VERSION.SDK_INT,
    ): Int {
        if (!shown) return CALC_ROW_BASELINE_CONTENT_DP
        val scaledH = scaledDp(
            baseDp = if (twoColumn) CALC_FLAG_HEIGHT_2COL_DP else CALC_FLAG_HEIGHT_DP,
            persisted = persisted,
            sdkInt = sdkInt,
        )
        // Example: a two-column flag at 150% is 27dp and stays 27; at 100% it is 18dp and is
        // raised to 24.
        return Math.round(scaledH.coerceAtLeast(CALC_ROW_BASELINE_CONTENT_DP.toFloat()))
    }

    /**
     * Width the rate list reserves for its leading flag cell: the scaled flag
     * width plus [FLAG_MARGIN_DP], or 0 when the flag is hidden.
     */
    fun rateListFlagBudgetDp(
        shown: Boolean,
        persisted: Int,
        sdkInt: Int = Build.VERSION.SDK_INT,
    ): Int = if (!shown) {
        0
    } else {
        // Example: 24dp at 125% is 30, plus the 4dp margin gives 34; at 50% the result is 16.
        Math.round(
            scaledDp(
                baseDp = RATE_LIST_FLAG_WIDTH_DP,
                persisted = persisted,
                sdkInt = sdkInt,
            ),
        ) + FLAG_MARGIN_DP
    }
}
