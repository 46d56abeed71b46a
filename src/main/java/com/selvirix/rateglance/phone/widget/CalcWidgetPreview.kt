/*
 * Builds the calculator widget snapshot shown in the configuration preview by laying an unsaved
 * draft over the current snapshot, then filling its rows from cached rates. It also resolves a
 * preview size, with fixed 180 dp fallbacks. A non-premium preview keeps the draft's styling but
 * has no rows and no rate cache. A premium preview converts the active amount into every other
 * shown currency and passes the result to CalcWidgetRefreshReducer.merge.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import java.util.Locale
import unnamed.PolicyFormatHelper.formatNumberString as formatInputAmount

private const val CALC_WIDGET_PREVIEW_FALLBACK_WIDTH_DP = 180
private const val CALC_WIDGET_PREVIEW_FALLBACK_HEIGHT_DP = 180

internal fun buildCalcWidgetPreviewSnapshot(
    source: CalcWidgetSnapshot,
    draft: CalcWidgetConfigDraft,
    cachedRates: Map<String, CachedRateEntry>,
    thousandsSeparator: ThousandsSeparator,
    decimalSeparator: DecimalSeparator,
    locale: Locale,
    isPremium: Boolean = true,
    hasUpdate: Boolean = false,
): CalcWidgetSnapshot {
    // The in-progress calculation is kept only when both the keypad layout and the currency list
    // are unchanged. Otherwise clearCalculation resets it, because a kept active index could point
    // at a different currency in the new list.
    val sourceForDraft =
        if (
            source.keypadLayout == draft.keypadLayout &&
            source.currencies == draft.currencies
        ) {
            source
        } else {
            source.clearCalculation()
        }
    // Only layout and styling fields come from the draft, and currencyAreaPercent is normalized on
    // the way. Calculation state such as amount, activeIndex and pendingOp stays as it is in
    // sourceForDraft.
    val draftOnly =
        sourceForDraft.copy(
            currencies = draft.currencies,
            keypadLayout = draft.keypadLayout,
            autoTwoColumn = draft.autoTwoColumn,
            autoCollapseKeypad = draft.autoCollapseKeypad,
            layoutMode = draft.layoutMode,
            currencyAreaPercent = CalcWidgetAreaRatio.normalizeOrUnset(draft.currencyAreaPercent),
            theme = draft.theme,
            textScale = draft.textScale,
            rowSpacing = draft.rowSpacing,
            flagDisplay = draft.flagDisplay,
            flagScale = draft.flagScale,
            timestampDisplay = draft.timestampDisplay,
            bgOpacity = draft.bgOpacity,
            fgOverride = draft.fgOverride,
        )
    val currencies = draftOnly.currencies
    // An out-of-range index falls back to 0; for example, index 3 with two currencies becomes 0.
    // With an empty list, 0 is also out of range, which is why activeCode below needs its own
    // default.
    val activeIndex = draftOnly.activeIndex.takeIf { it in currencies.indices } ?: 0
    // An empty amount previews as 1, so the other rows show unit rates.
    val amount = draftOnly.amount.ifEmpty { "1" }
    // The non-premium path returns before any rate work, which blanks the rows and the rate cache.
    if (!isPremium) {
        return draftOnly.copy(
            activeIndex = activeIndex,
            amount = amount,
            rows = emptyList(),
            ratesCache = "",
            hasUpdate = hasUpdate,
            isPremium = false,
        )
    }
    val rateMap = cachedRates.mapValues { it.value.rate }
    val cacheJson = CalcWidgetMath.serializeRatesCache(cachedRates)
    // The USD default only applies when currencies is empty.
    val activeCode = currencies.getOrElse(activeIndex) { "USD" }
    // An amount that does not parse as a number counts as 0.0, which makes every converted row
    // zero.
    val activeInput = amount.toDoubleOrNull() ?: 0.0
    // Cached rates are keyed as EUR_<code>; the newest positive fetch time among the shown currencies wins.
    val latestRateEpochMs =
        currencies
            .asSequence()
            .filter { it != "EUR" }
            .map { "EUR_$it" }
            .distinct()
            .mapNotNull { key -> cachedRates[key]?.fetchedAtMs }
            .filter { it > 0L }
            .maxOrNull() ?: 0L
    // Formats the active row's own inline text with the chosen separators and locale; it is used
    // as the active row's display below.
    val inactiveDisplay =
        draftOnly.activeInlineDisplay { raw ->
            formatInputAmount(thousandsSeparator, decimalSeparator, locale, raw)
        }
    // While an operation is pending, the row texts come from freezeInactiveRows, with the draft as
    // the previous snapshot. Otherwise each non-active row is converted afresh from the active
    // amount.
    val displays =
        if (draftOnly.pendingOp != CalcWidgetOperation.NONE) {
            freezeInactiveRows(
                previous = draftOnly,
                currencies = currencies,
                activeIndex = activeIndex,
                activeDisplay = inactiveDisplay,
            )
        } else {
            currencies.mapIndexed { index, code ->
                val display =
                    if (index == activeIndex) {
                        inactiveDisplay
                    } else {
                        // For example, a cross rate of 0.9 and an input of 10 give 9.0 before
                        // formatting. When crossRate returns null, the row shows empty text.
                        CalcWidgetMath.crossRate(activeCode, code, rateMap)
                            ?.let { it * activeInput }
                            ?.let {
                                CalcWidgetMath.formatCalcValue(
                                    rate = it,
                                    thousandsSep = thousandsSeparator,
                                    decimalSep = decimalSeparator,
                                    locale = locale,
                                )
                            }
                            .orEmpty()
                    }
                code to display
            }
        }
    // The premium preview passes hasUpdate through.
    return CalcWidgetRefreshReducer.merge(
        previous = draftOnly,
        currencies = currencies,
        activeIndex = activeIndex,
        amount = amount,
        rows = displays,
        ratesCache = cacheJson,
        updatedMs = latestRateEpochMs,
        hasUpdate = hasUpdate,
        isPremium = true,
    )
}

/**
 * Each dimension from CalcWidgetSizing is replaced on its own when it is not positive, so a 0×120
 * result becomes 180×120.
 */
internal fun resolveCalcWidgetPreviewSize(
    minWidthDp: Int,
    minHeightDp: Int,
    maxWidthDp: Int,
    maxHeightDp: Int,
): CalcWidgetPreviewSize {
    val size = CalcWidgetSizing.resolveCurrentSize(minWidthDp, minHeightDp, maxWidthDp, maxHeightDp)
    return CalcWidgetPreviewSize(
        widthDp = size.widthDp.takeIf { it > 0 } ?: CALC_WIDGET_PREVIEW_FALLBACK_WIDTH_DP,
        heightDp = size.heightDp.takeIf { it > 0 } ?: CALC_WIDGET_PREVIEW_FALLBACK_HEIGHT_DP,
    )
}
