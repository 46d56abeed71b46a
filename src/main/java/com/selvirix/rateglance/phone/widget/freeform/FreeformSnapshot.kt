/*
 * Turns a standard widget's appearance settings into a free-form layout config, for either the
 * rate card or the trend widget. Both public entry points feed the shared build pipeline with
 * their own element ids. The pipeline applies size percents, then colours, then hiding, and
 * finally sanitizes the result through FreeformLayoutCodec. A percent of 100, a null colour or a
 * true visibility flag adds no edit.
 */
package com.selvirix.rateglance.phone.widget.freeform

/**
 * The resolved-snapshot path for standard widget returns: captures today's
 * layout controls (scales, colours, visibility) as a free-form layout config.
 */
object FreeformSnapshot {

    /**
     * Texts given the other-text percent on the rate card; time and change are in this group, so
     * their size follows otherTextPercent.
     */
    private val RATE_OTHER_TEXT = listOf(
        RateFreeformElements.BRAND,
        RateFreeformElements.TIME,
        RateFreeformElements.CHANGE,
        RateFreeformElements.UNIT,
    )

    /**
     * Trend texts given the other-text percent, including plain ids for the range texts, which
     * have no RateFreeformElements constant.
     */
    private val TREND_OTHER_TEXT = listOf(
        RateFreeformElements.BRAND,
        RateFreeformElements.TIME,
        RateFreeformElements.CHANGE,
        "min",
        "max",
        "reverse",
        "ranges",
    )

    /**
     * Percents of 100 leave sizes alone, a null colour adds no colour edit, and a false flag hides
     * the matching elements.
     */
    data class StandardAppearance(
        val flagScalePercent: Int,
        val flagsVisible: Boolean,
        val ratePercent: Int,
        val rateColor: String?,
        val pairPercent: Int,
        val otherTextPercent: Int,
        val timestampVisible: Boolean,
        val changeVisible: Boolean,
        val changeColor: String?,
    )

    fun forRateCard(appearance: StandardAppearance): FreeformLayoutConfig =
        build(
            appearance = appearance,
            flagIds = listOf(RateFreeformElements.BASE_FLAG, RateFreeformElements.QUOTE_FLAG),
            rateId = RateFreeformElements.RATE,
            pairIds = listOf(RateFreeformElements.PAIR),
            timeId = RateFreeformElements.TIME,
            changeId = RateFreeformElements.CHANGE,
            otherTextIds = RATE_OTHER_TEXT,
        )

    /** The "other text" size also covers the trend-only range texts. */
    fun forTrend(appearance: StandardAppearance): FreeformLayoutConfig =
        build(
            appearance = appearance,
            flagIds = listOf(RateFreeformElements.BASE_FLAG, RateFreeformElements.QUOTE_FLAG),
            rateId = RateFreeformElements.RATE,
            pairIds = listOf(
                "pairBase",
                "pairSwap",
                "pairQuote",
            ),
            timeId = RateFreeformElements.TIME,
            changeId = RateFreeformElements.CHANGE,
            otherTextIds = TREND_OTHER_TEXT,
        )

    /**
     * The rate id goes through both the ratePercent step and the other-text step, since otherOnly
     * adds it back in.
     */
    private fun build(
        appearance: StandardAppearance,
        flagIds: List<String>,
        rateId: String,
        pairIds: List<String>,
        timeId: String,
        changeId: String,
        otherTextIds: List<String>,
    ): FreeformLayoutConfig {
        // Flags, rate and pair ride their own percents; the "other text"
        // group plus the rate, minus the pair texts, get the group percent.
        val settled = FreeformLayoutConfig(enabled = true)
            .sized(flagIds, appearance.flagScalePercent)
            .sized(listOf(rateId), appearance.ratePercent)
            .sized(pairIds, appearance.pairPercent)
            .let { config ->
                val otherOnly = (otherTextIds + rateId) - pairIds.toSet()
                // For the rate card, otherOnly is brand, time, change, unit and rate. Subtracting
                // the pair ids removes nothing for either caller, because neither other-text list
                // holds a pair id.
                config.sized(otherOnly, appearance.otherTextPercent)
            }
        // Colours are set only on the rate and change ids, and only when a colour is given.
        val colored = settled.let { config ->
            config
                .withIfNotNull(rateId, appearance.rateColor, FreeformLayoutEdits::setColor)
                .withIfNotNull(changeId, appearance.changeColor, FreeformLayoutEdits::setColor)
        }
        // Visibility is only ever set to false here, so a true flag keeps whatever the config
        // already holds.
        val hidden = colored.let { config ->
            config
                .withIf(!appearance.flagsVisible) { FreeformLayoutEdits.setVisible(it, flagIds, false) }
                .withIf(!appearance.timestampVisible) { FreeformLayoutEdits.setVisible(it, timeId, false) }
                .withIf(!appearance.changeVisible) { FreeformLayoutEdits.setVisible(it, changeId, false) }
        }
        // sanitize is an extension declared in FreeformLayoutCodec, so with brings it into scope;
        // it runs last, over every edit.
        return with(FreeformLayoutCodec) { hidden.sanitize() }
    }

    /**
     * Returns the config unchanged at 100% or with no ids.
     */
    private inline fun FreeformLayoutConfig.sized(
        ids: List<String>,
        percent: Int,
    ): FreeformLayoutConfig =
        if (percent == 100 || ids.isEmpty()) this
        else FreeformLayoutEdits.setSizePercent(this, ids, percent)

    private inline fun FreeformLayoutConfig.withIf(
        condition: Boolean,
        block: (FreeformLayoutConfig) -> FreeformLayoutConfig,
    ): FreeformLayoutConfig = if (condition) block(this) else this

    /**
     * Calls the setter only for a non-null value, which is then passed as non-null T.
     */
    private inline fun <T : Any> FreeformLayoutConfig.withIfNotNull(
        id: String,
        value: T?,
        setter: (FreeformLayoutConfig, String, T) -> FreeformLayoutConfig,
    ): FreeformLayoutConfig = if (value == null) this else setter(this, id, value)
}
