package com.selvirix.rateglance.phone.widget

/**
 * Circle-flag geometry for the rate card: a base flag and a quote flag on a
 * [CANVAS_DP] canvas, with box sizes and centers given as fractions of it.
 */
internal object RateCardFlagGeometry {
    const val CANVAS_DP = 34.92f

    /**
     * 0.7972509 * 34.92 ≈ 27.84 dp, the 24 dp base plus a 1.92 dp ring on each side. Its center
     * (13.92, 21 dp) places it against the left and bottom edges.
     */
    const val BASE_BOX_FRACTION = 0.7972509f
    const val BASE_DP = 24f
    const val BORDER_RATIO = 0.08f

    const val BASE_CENTER_X_FRACTION = 0.39862546f
    const val BASE_CENTER_Y_FRACTION = 0.6013746f

    /**
     * 0.51546395 * 34.92 ≈ 18 dp. Centered at (25.92, 9 dp), it touches the top and right edges.
     */
    const val QUOTE_BOX_FRACTION = 0.51546395f
    const val QUOTE_DP = 18f
    const val QUOTE_CENTER_X_FRACTION = 0.742268f
    const val QUOTE_CENTER_Y_FRACTION = 0.25773197f

    /**
     * 24 * 0.08 = 1.92 dp ring at the nominal base size.
     */
    private const val BORDER_DP = BASE_DP * BORDER_RATIO

    /** Largest base-flag size whose ringed circle (base + 2 * ring) fits in [boxPx]. */
    fun baseFlagPxInBox(boxPx: Int): Int {
        // Start from the box divided by base plus a ring on each side.
        var flagPx = (boxPx / 1.16f).toInt().coerceAtLeast(1)
        // The integer ring may round up; step down until the ringed circle fits.
        while (flagPx > 1 && flagPx + 2 * ringPxForBaseFlag(flagPx) > boxPx) flagPx--
        return flagPx
    }

    /** Ring width in px for a base flag of [flagPx]. */
    fun ringPxForBaseFlag(flagPx: Int): Int =
        FlagComposer.borderPx(flagPx)
}
