package com.selvirix.rateglance.phone.widget

import kotlin.math.abs
import kotlin.math.ceil

/**
 * Size thresholds for the premium overlay.
 *
 * Rate-card thresholds are designed at system font scale 1.3 and only grow
 * above it; rate-list thresholds grow with any font scale above 1.
 */
object PremiumOverlaySizing {
    private const val RATE_CARD_FULL_WIDTH_DP = 260
    private const val RATE_CARD_FULL_HEIGHT_DP = 80
    private const val RATE_CARD_TITLE_WIDTH_DP = 120
    private const val RATE_CARD_TITLE_HEIGHT_DP = 57

    private const val RATE_LIST_FULL_WIDTH_DP = 210
    private const val RATE_LIST_FULL_HEIGHT_DP = 88

    // Tier label sizes and the font scales they are held at (1.0 on narrow
    // cards, 1.3 otherwise); the 1.3 scale is also the rate-card design scale.
    private const val RATE_CARD_FULL_TIER_TEXT_SP = 11f
    private const val RATE_CARD_COMPACT_TIER_TEXT_SP = 9f
    private const val RATE_CARD_COMPACT_DESIGNED_FONT_SCALE = 1.0f
    private const val RATE_CARD_DESIGNED_FONT_SCALE = 1.3f

    /**
     * NaN, infinite, zero and negative scales fall back to 1. Scales below 1 are raised to 1, so
     * the thresholds never shrink under the base sizes.
     */
    private fun safeFontScale(fontScale: Float): Float =
        fontScale.takeIf { abs(it) <= Float.MAX_VALUE && it > 0f }
            ?.coerceAtLeast(1f)
            ?: 1f

    private fun fitsScaledBounds(
        widthDp: Int,
        heightDp: Int,
        fontScale: Float,
        baseWidthDp: Int,
        baseHeightDp: Int,
    ): Boolean {
        // Zero or negative sizes never fit, whatever the font scale.
        if (widthDp <= 0 || heightDp <= 0) return false
        val scale = safeFontScale(fontScale)
        // At font scale 1.15, the 210 dp list base needs ceil(241.5) = 242 dp.
        val requiredWidthDp = ceil(baseWidthDp * scale).toInt()
        val requiredHeightDp = ceil(baseHeightDp * scale).toInt()
        return widthDp >= requiredWidthDp && heightDp >= requiredHeightDp
    }

    /** Stack the rate tiers vertically when the card is narrower than the title threshold. */
    fun rateCardStackedTiers(widthDp: Int): Boolean =
        widthDp < RATE_CARD_TITLE_WIDTH_DP

    /** Tier label size in sp, divided by the system font scale so that, once rendered,
     *  it never grows past the designed scale (1.0 on narrow cards, 1.3 otherwise). */
    fun rateCardTierTextSizeSp(widthDp: Int, showDetails: Boolean, fontScale: Float): Float {
        val targetTierSp = if (showDetails) RATE_CARD_FULL_TIER_TEXT_SP else RATE_CARD_COMPACT_TIER_TEXT_SP
        val safeFontScale = safeFontScale(fontScale)
        val designedScale =
            if (widthDp < RATE_CARD_TITLE_WIDTH_DP) RATE_CARD_COMPACT_DESIGNED_FONT_SCALE
            else RATE_CARD_DESIGNED_FONT_SCALE
        // On a wide card at font scale 1.5, 1.3 * 11 / 1.5 ≈ 9.53 sp is drawn as 14.3 sp, the same
        // as 11 sp at 1.3. At or below the designed scale, the label stays at its target size.
        return minOf(safeFontScale, designedScale) * targetTierSp / safeFontScale
    }

    /** Whether the rate card has room for its detail line. */
    fun showRateCardDetails(widthDp: Int, heightDp: Int, fontScale: Float): Boolean =
        fitsRateCardBounds(
            widthDp = widthDp,
            heightDp = heightDp,
            fontScale = fontScale,
            baseWidthDp = RATE_CARD_FULL_WIDTH_DP,
            baseHeightDp = RATE_CARD_FULL_HEIGHT_DP,
        )

    /** Whether the rate card has room for its title. */
    fun showRateCardTitle(widthDp: Int, heightDp: Int, fontScale: Float): Boolean =
        fitsRateCardBounds(
            widthDp = widthDp,
            heightDp = heightDp,
            fontScale = fontScale,
            baseWidthDp = RATE_CARD_TITLE_WIDTH_DP,
            baseHeightDp = RATE_CARD_TITLE_HEIGHT_DP,
        )

    /** Rate-card bounds: the base sizes hold up to the designed font scale and grow beyond it. */
    private fun fitsRateCardBounds(
        widthDp: Int,
        heightDp: Int,
        fontScale: Float,
        baseWidthDp: Int,
        baseHeightDp: Int,
    ): Boolean {
        if (widthDp <= 0 || heightDp <= 0) return false
        // Up to font scale 1.3 the multiplier stays 1. Font scale 2.6 gives exactly 2, so the
        // detail line then needs 520 x 160 dp.
        val multiplier = maxOf(1f, safeFontScale(fontScale) / RATE_CARD_DESIGNED_FONT_SCALE)
        val requiredWidthDp = ceil(baseWidthDp * multiplier).toInt()
        val requiredHeightDp = ceil(baseHeightDp * multiplier).toInt()
        return widthDp >= requiredWidthDp && heightDp >= requiredHeightDp
    }

    /** Whether the rate list has room for detailed rows. */
    fun showRateListDetails(widthDp: Int, heightDp: Int, fontScale: Float): Boolean =
        fitsScaledBounds(
            widthDp = widthDp,
            heightDp = heightDp,
            fontScale = fontScale,
            baseWidthDp = RATE_LIST_FULL_WIDTH_DP,
            baseHeightDp = RATE_LIST_FULL_HEIGHT_DP,
        )
}
