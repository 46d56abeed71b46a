/*
 * Writes a fetched trend result into a trend widget's preferences, but only while the stored base,
 * quote and configuration generation still match the values the fetch used. On a match it writes
 * the labels and both current-rate frames, the fetch timestamp and a one-time flag-scale
 * migration, then clears inspection state and merges each range's primary and alternate payloads.
 * The previous frame pair and alt-ready values are read before they are overwritten, so the final
 * readiness depends on the prior publish. Setting the PublishState flag shows the caller that the
 * write happened.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import androidx.datastore.preferences.core.MutablePreferences
import unnamed.PublishState

/**
 * Publishes fetched trend data into the widget state, unless the widget's
 * configured pair or configuration generation changed in the meantime.
 */
internal fun MutablePreferences.writeTrendPublishFields(
    fallbackPair: CurrencyPair,
    base: String,
    quote: String,
    configGeneration: Long,
    pair: CurrencyPair,
    rangeFrames: Map<HistoryRange, TrendRangeFrames>,
    refreshCompleted: Boolean,
    primaryRateFrame: TrendCurrentRateFrame,
    alternateRateFrame: TrendCurrentRateFrame,
    widgetPainter: TrendWidgetPainter,
    fetchedAtMs: Long,
    hasUpdate: String,
    fontScale: String,
    published: PublishState,
    unit: Int,
) {
    val storedBase = this[TrendWidget.KEY_CONFIG_BASE] ?: fallbackPair.baseCurrency
    val storedQuote = this[TrendWidget.KEY_CONFIG_QUOTE] ?: fallbackPair.quoteCurrency
    // A missing or non-numeric stored generation counts as 0, so a fetch started with generation 0
    // still matches it.
    val storedGeneration = this[TrendWidget.KEY_CONFIG_GENERATION]?.toLongOrNull() ?: 0L
    val currentPairChanged = storedBase != base ||
        storedQuote != quote || storedGeneration != configGeneration
    // On a mismatch nothing is written: the refreshing flag stays as it was and the published flag
    // is not set.
    if (currentPairChanged) return

    // This is read before the frame pair is overwritten below, so it compares against the previous
    // publish.
    val primaryFrameMatchesState = this[TrendWidget.KEY_FRAME_PAIR] == pair.id
    val alternateFrameAlreadyReady =
        this[TrendWidget.KEY_ALT_FRAME_READY] == "true"
    // This is true only when every range's frames are complete, and also when the map is empty.
    val anyFrameComplete = rangeFrames.values.all { it.complete }

    if (refreshCompleted) {
        this[TrendWidget.KEY_REFRESHING] = "false"
    }
    // For example, unit 100 gives "100 USD ⇄ EUR", while a unit of 1 or less gives "USD ⇄ EUR".
    this[TrendWidget.KEY_PAIR] = buildString {
        if (unit > 1) append("$unit ")
        append("$base \u21c4 $quote")
    }
    this[TrendWidget.KEY_BASE_LABEL] = buildString {
        if (unit > 1) append("$unit ")
        append(base)
    }
    this[TrendWidget.KEY_BASE_CODE] = base
    this[TrendWidget.KEY_QUOTE_CODE] = quote
    this[TrendWidget.KEY_QUOTE_LABEL] = quote
    this[TrendWidget.KEY_RATE] = primaryRateFrame.rateText
    this[TrendWidget.KEY_REVERSE] = primaryRateFrame.reverseText
    this[TrendWidget.KEY_CHANGE_24H] = primaryRateFrame.changeText
    this[TrendWidget.KEY_CHANGE_24H_COLOR] = primaryRateFrame.changeColorArgb.toString()
    this[TrendWidget.KEY_ALT_RATE] = alternateRateFrame.rateText
    this[TrendWidget.KEY_ALT_REVERSE] = alternateRateFrame.reverseText
    this[TrendWidget.KEY_ALT_CHANGE_24H] = alternateRateFrame.changeText
    this[TrendWidget.KEY_ALT_CHANGE_24H_COLOR] = alternateRateFrame.changeColorArgb.toString()

    // Timestamp shows when rate data was fetched, not when the widget refreshed.
    this[TrendWidget.KEY_TIMESTAMP] =
        WidgetTimestampFormat.timeWithShortDate(widgetPainter.appContext, fetchedAtMs)

    this[TrendWidget.KEY_HAS_UPDATE] = hasUpdate
    this[TrendWidget.KEY_FONT_SCALE] = fontScale
    // One-time migration of a stored flag scale of 125 to 100.
    if (
        this[TrendWidget.KEY_FLAG_BASE_SIZE_MIGRATED] != "true" &&
        this[TrendWidget.KEY_CONFIG_FLAG_SCALE] == "125"
    ) {
        this[TrendWidget.KEY_CONFIG_FLAG_SCALE] = "100"
    }
    // The marker is set even when no rewrite happened, so a scale of 125 stored later is kept.
    this[TrendWidget.KEY_FLAG_BASE_SIZE_MIGRATED] = "true"

    // Reset inspection state before merging the per-range frames.
    clearTrendInspection()

    // Merge the primary and alternate payload of each range.
    for ((range, frames) in rangeFrames) {
        // For each range the primary payload is merged first and then the alternate one, and both
        // use the same pre-write match result.
        mergeTrendRangePayload(range, frames.primary, false, primaryFrameMatchesState)
        mergeTrendRangePayload(range, frames.alternate, true, primaryFrameMatchesState)
    }
    this[TrendWidget.KEY_FRAME_PAIR] = pair.id
    this[TrendWidget.KEY_ALT_FRAME_READY] =
        resolveTrendAltFrameReady(anyFrameComplete, primaryFrameMatchesState, alternateFrameAlreadyReady)
            .toString()
    // This flag is set only on this full-write path.
    published.published = true
}
