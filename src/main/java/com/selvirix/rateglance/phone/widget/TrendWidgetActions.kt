/*
 * Pref-level actions for the trend widget. Inspection state is a selected sample zone plus its
 * text; it is cleared, set by a tap, or nudged one step. Samples are stored as one string joined
 * by a control-character separator and split back with blanks dropped.
 * swapTrendWidgetConfiguredPair flips the configured base and quote and bumps a generation
 * counter. If an alternate frame is marked ready, it also exchanges every shown value with its
 * alternate key and rebuilds the labels. Each successful swap ends by clearing the inspection
 * state.
 */
package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key
private const val TREND_INSPECTION_SEPARATOR = '\u001e'

internal fun MutablePreferences.clearTrendInspection() {
    // "-1" means no zone is selected, the same -1 that the selection resolvers return for an
    // invalid zone.
    this[TrendWidget.KEY_INSPECTION_ZONE] = "-1"
    this[TrendWidget.KEY_INSPECTION_TEXT] = ""
}

/**
 * Blank samples are dropped before joining, so ["1.1", " ", "1.2"] encodes to two entries and
 * decodes back to two.
 */
internal fun encodeTrendInspectionSamples(samples: List<String>): String =
    samples.filter { it.isNotBlank() }.joinToString(TREND_INSPECTION_SEPARATOR.toString())

internal fun decodeTrendInspectionSamples(raw: String): List<String> =
    raw.split(TREND_INSPECTION_SEPARATOR).filter { it.isNotBlank() }

internal fun resolveTrendInspectionSelection(
    currentZone: Int,
    tappedZone: Int,
    samples: List<String>,
): TrendInspectionSelection =
    when {
        // A tap outside the sample indices clears the selection, and so does any tap when samples
        // is empty.
        tappedZone !in samples.indices -> TrendInspectionSelection(-1, "")
        // Tapping the zone that is already selected keeps it selected and does not deselect it.
        tappedZone == currentZone -> TrendInspectionSelection(currentZone, samples[currentZone])
        else -> TrendInspectionSelection(tappedZone, samples[tappedZone])
    }

internal fun resolveTrendInspectionNudge(
    currentZone: Int,
    delta: Int,
    samples: List<String>,
): TrendInspectionSelection =
    if (currentZone !in samples.indices || delta !in listOf(-1, 1)) {
        TrendInspectionSelection(-1, "")
    } else {
        // The target is clamped, not wrapped: with 5 samples, zone 4 plus 1 stays at 4 and zone 0
        // minus 1 stays at 0.
        val target = (currentZone + delta).coerceIn(0, samples.lastIndex)
        TrendInspectionSelection(target, samples[target])
    }

private fun MutablePreferences.swapString(
    current: Key<String>,
    alternate: Key<String>,
) {
    // Missing values read as empty, so after the swap both keys hold a string even if one was
    // absent.
    val currentValue = this[current].orEmpty()
    this[current] = this[alternate].orEmpty()
    this[alternate] = currentValue
}

internal fun MutablePreferences.swapTrendWidgetConfiguredPair(): Boolean {
    val pair = this[TrendWidget.KEY_PAIR].orEmpty()
    // The base falls back from the configured code to the shown code to the pair text. For "100
    // USD ⇄ JPY" the part before the arrow is "100 USD", and the text after its first space,
    // "USD", is used.
    val previousBase = (this[TrendWidget.KEY_CONFIG_BASE]
        ?: this[TrendWidget.KEY_BASE_CODE]
        ?: pair.substringBefore(" ⇄ ").trim().let { value ->
            value.indexOf(' ').takeIf { it != -1 }?.let { value.substring(it + 1) } ?: value
        })
        .takeIf { it.isNotBlank() } ?: return false
    // A pair text with no arrow gives an empty quote, and the swap is refused with false.
    val previousQuote = (this[TrendWidget.KEY_CONFIG_QUOTE]
        ?: this[TrendWidget.KEY_QUOTE_CODE]
        ?: pair.substringAfter(" ⇄ ", ""))
        .takeIf { it.isNotBlank() } ?: return false

    // Nothing has been written yet, so a refused swap leaves the preferences unchanged.
    if (previousBase == previousQuote) {
        return false
    }
    // Read before the decimal places are reset to "-1" below. Values outside -1..6 are clamped,
    // and missing or unparsable values become -1.
    val previousDecimalPlaces =
        (this[TrendWidget.KEY_CONFIG_DECIMAL_PLACES])?.toIntOrNull()?.coerceIn(
            -1,
            6,
        ) ?: -1
    set(
        TrendWidget.KEY_CONFIG_GENERATION,
        ((this[TrendWidget.KEY_CONFIG_GENERATION]?.toLongOrNull() ?: 0L) + 1L).toString(),
    )
    // The generation was just incremented, with a missing or unparsable value counted as 0. Here
    // the configured codes trade places.
    this[TrendWidget.KEY_CONFIG_BASE] = previousQuote
    this[TrendWidget.KEY_CONFIG_QUOTE] = previousBase
    this[TrendWidget.KEY_CONFIG_DECIMAL_PLACES] = "-1"
    // Only the exact string "true" counts as ready. Otherwise only the config keys change and the
    // shown values stay as they were.
    val hasAlternateFrame = this[TrendWidget.KEY_ALT_FRAME_READY] == "true"

    if (hasAlternateFrame) {
        swapString(TrendWidget.KEY_RATE, TrendWidget.KEY_ALT_RATE)
        swapString(TrendWidget.KEY_REVERSE, TrendWidget.KEY_ALT_REVERSE)
        swapString(TrendWidget.KEY_CHANGE_24H, TrendWidget.KEY_ALT_CHANGE_24H)
        swapString(TrendWidget.KEY_CHANGE_24H_COLOR, TrendWidget.KEY_ALT_CHANGE_24H_COLOR)
        // For every free range, the chart, change, color, min, max, samples and plot edges each
        // trade places with their alternate keys.
        TrendWidget.FREE_RANGES.forEach { range ->
            swapString(TrendWidget.chartKey(range), TrendWidget.altChartKey(range))
            swapString(TrendWidget.rangeChangeKey(range), TrendWidget.altRangeChangeKey(range))
            swapString(TrendWidget.rangeColorKey(range), TrendWidget.altRangeColorKey(range))
            swapString(TrendWidget.rangeMinKey(range), TrendWidget.altRangeMinKey(range))
            swapString(TrendWidget.rangeMaxKey(range), TrendWidget.altRangeMaxKey(range))
            swapString(TrendWidget.rangeSamplesKey(range), TrendWidget.altRangeSamplesKey(range))
            swapString(
                TrendWidget.rangePlotLeftKey(range),
                TrendWidget.altRangePlotLeftKey(range),
            )
            swapString(
                TrendWidget.rangePlotRightKey(range),
                TrendWidget.altRangePlotRightKey(range),
            )
        }
        // A unit below 1 or unparsable falls back to 1, and only a unit above 1 is shown as a
        // prefix. For example, "100 USD ⇄ JPY" with unit 100 becomes "100 JPY ⇄ USD".
        val unit = this[TrendWidget.KEY_CONFIG_UNIT]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1
        set(
            TrendWidget.KEY_PAIR,
            buildString {
                if (unit > 1) append(unit).append(' ')
                append(previousQuote)
                append(" ⇄ ")
                append(previousBase)
            },
        )
        set(
            TrendWidget.KEY_BASE_LABEL,
            buildString {
                if (unit > 1) append(unit).append(' ')
                append(previousQuote)
            },
        )
        // The shown codes follow the swapped config, and the frame pair becomes quote_base, e.g.
        // "JPY_USD".
        this[TrendWidget.KEY_BASE_CODE] = previousQuote
        this[TrendWidget.KEY_QUOTE_CODE] = previousBase
        // quote 标签只展示币种代码，unit 只折叠进 base 标签。
        this[TrendWidget.KEY_QUOTE_LABEL] = previousBase
        set(
            TrendWidget.KEY_FRAME_PAIR,
            "${previousQuote}_$previousBase",
        )
        // When the old config had explicit decimal places, the alternate frame is marked not
        // ready, so a second swap leaves the shown values alone.
        if (previousDecimalPlaces != -1) {
            this[TrendWidget.KEY_ALT_FRAME_READY] = "false"
        }
    }
    // The inspection is cleared on every successful swap, whether or not the alternate frame was
    // used.
    clearTrendInspection()
    return true
}
