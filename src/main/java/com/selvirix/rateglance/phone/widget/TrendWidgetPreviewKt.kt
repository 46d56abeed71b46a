/*
 * Prepares what the trend widget preview needs. The draft and its formatted content are written as
 * string preferences under TrendWidget keys. The preview box size is resolved from the host's size
 * options, with per-layout fallbacks. The rate snapshot is looked up from cached rates in both
 * directions plus an optional cross rate. The three functions share no state, and the preferences
 * depend only on the draft and content passed in.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import unnamed.CrossRateEntry
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import androidx.datastore.preferences.core.MutablePreferences
import unnamed.PreferencesFactory
import unnamed.SizeFactory
import unnamed.putString

internal fun buildTrendWidgetPreviewPreferences(
    draft: TrendWidgetConfigDraft,
    content: TrendWidgetPreviewContent,
): MutablePreferences {
    // Each call starts from a new preferences object and writes the draft's config before the
    // display keys.
    return PreferencesFactory.createMutablePreferences().also { prefs ->
        prefs.writeTrendWidgetConfig(draft)
        // A default range outside FREE_RANGES becomes Days7, so the stored selected range is
        // always a free range or Days7.
        val resolvedDefaultRange = draft.defaultRange.takeIf { it in TrendWidget.FREE_RANGES } ?: HistoryRange.Days7
        // The unit prefix appears only when unit > 1: unit 100, base EUR and quote JPY give "100
        // EUR ⇄ JPY", while unit 1 gives "EUR ⇄ JPY".
        prefs.putString(
            TrendWidget.KEY_PAIR,
            /* value= */ buildString {
                if (draft.unit > 1) {
                    append(draft.unit).append(' ')
                }
                append(draft.base)
            } + " ⇄ ${draft.quote}",
        )
        prefs.putString(TrendWidget.KEY_BASE_CODE, /* value= */ draft.base)
        prefs.putString(TrendWidget.KEY_QUOTE_CODE, /* value= */ draft.quote)
        // The base label follows the same unit-prefix rule as the pair but leaves out the quote.
        prefs.putString(
            TrendWidget.KEY_BASE_LABEL,
            /* value= */
            buildString {
                if (draft.unit > 1) {
                    append(draft.unit).append(' ')
                }
                append(draft.base)
            },
        )
        prefs.putString(TrendWidget.KEY_QUOTE_LABEL, /* value= */ draft.quote)
        prefs.putString(TrendWidget.KEY_RATE, /* value= */ content.rate)
        prefs.putString(TrendWidget.KEY_REVERSE, /* value= */ content.reverse)
        prefs.putString(TrendWidget.KEY_CHANGE_24H, /* value= */ content.change24h)
        // The ARGB int is stored as a decimal string because every value here goes through
        // putString.
        prefs.putString(TrendWidget.KEY_CHANGE_24H_COLOR, /* value= */ content.change24hColorArgb.toString())
        prefs.putString(TrendWidget.KEY_TIMESTAMP, /* value= */ content.timestamp)
        prefs.putString(TrendWidget.KEY_SELECTED_RANGE, /* value= */ resolvedDefaultRange.name)
        // Stores fixed idle values: no update, not refreshing, inspection zone -1 with empty text,
        // and preview actions disabled.
        prefs.putString(TrendWidget.KEY_HAS_UPDATE, /* value= */ false.toString())
        prefs.putString(TrendWidget.KEY_REFRESHING, /* value= */ false.toString())
        prefs.putString(TrendWidget.KEY_INSPECTION_ZONE, /* value= */ (-1).toString())
        prefs.putString(TrendWidget.KEY_INSPECTION_TEXT, /* value= */ "")
        prefs.putString(TrendWidget.KEY_PREVIEW_DISABLE_ACTIONS, /* value= */ true.toString())
        // Only ranges present in content.ranges get per-range keys, so an empty map leaves all of
        // them unset.
        content.ranges.forEach { (range, rangeContent) ->
            prefs.putString(TrendWidget.chartKey(range), "")
            prefs.putString(TrendWidget.rangeChangeKey(range), /* value= */ rangeContent.change)
            prefs.putString(TrendWidget.rangeColorKey(range), /* value= */ rangeContent.colorArgb.toString())
            prefs.putString(TrendWidget.rangeMinKey(range), /* value= */ rangeContent.min)
            prefs.putString(TrendWidget.rangeMaxKey(range), /* value= */ rangeContent.max)
            prefs.putString(
                TrendWidget.rangeSamplesKey(range),
                encodeTrendInspectionSamples(rangeContent.inspectionSamples),
            )
        }
    }
}

/**
 * Each dimension comes from CalcWidgetSizing on the host's min/max options, then the host box
 * (optionally from exactSize) sets both sizes.
 */
internal fun resolveTrendWidgetPreviewGeometry(
    layout: TrendWidgetLayout,
    options: RateWidgetPreviewOptions,
    exactSize: WidgetExactSizeDp? = null,
): TrendWidgetPreviewGeometry {
    // Default cell size per layout, used when the host reports no usable size
    val cellSize = when (layout) {
        TrendWidgetLayout.SMALL -> WidgetExactSizeDp(110, 110)
        TrendWidgetLayout.WIDE -> WidgetExactSizeDp(250, 110)
        TrendWidgetLayout.LARGE -> WidgetExactSizeDp(250, 250)
    }
    val currentSize = CalcWidgetSizing.resolveCurrentSize(
        options.minWidthDp,
        options.minHeightDp,
        options.maxWidthDp,
        options.maxHeightDp,
    )
    return resolveWidgetPreviewHostBoxDp(
        exactSize = exactSize,
        renderWidthDp = currentSize.widthDp.takeIf { it > 0 } ?: cellSize.widthDp,
        renderHeightDp = currentSize.heightDp.takeIf { it > 0 } ?: cellSize.heightDp,
    ).let { hostBox ->
        TrendWidgetPreviewGeometry(
            layout = layout,
            cellWidthDp = hostBox.widthDp,
            cellHeightDp = hostBox.heightDp,
            composeSize = SizeFactory.sizeOf(hostBox.widthDp, hostBox.heightDp),
            options = options,
        )
    }
}

/**
 * Looks up "BASE_QUOTE" keys both ways, so USD/EUR reads "USD_EUR" as direct and "EUR_USD" as
 * inverse; a missing key yields null.
 */
internal fun resolveTrendWidgetPreviewRate(
    cachedRates: Map<String, CachedRateEntry>,
    base: String,
    quote: String,
    cross: CrossRateEntry?,
): TrendWidgetRateSnapshot? = resolveTrendWidgetRateSnapshot(
    direct = cachedRates["${base}_$quote"],
    inverse = cachedRates["${quote}_$base"],
    cross = cross,
)
