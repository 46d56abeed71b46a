/*
 * Builds static row snapshots for the rate list widget preview from cached rates alone. Each draft
 * pair gets its rate from resolveRateListWidgetPreviewRate. That function tries the direct cached
 * pair first, then the inverted pair, then a cross rate from the USD table. The result is then
 * scaled by the pair's multiplier.
 */
package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import kotlin.math.abs
import unnamed.RatesEngine

/**
 * Rows keep the draft's pair order, and refreshing and hasUpdate are always false here.
 */
internal fun buildRateListWidgetPreviewSnapshot(
    draft: RateListWidgetPreviewDraft,
    cachedRates: Map<String, CachedRateEntry>,
    usdTable: CachedUsdTable?,
    isPremium: Boolean = true
): RateListWidgetSnapshot =
    RateListWidgetSnapshot(
        pairs = draft.pairs,
        style = draft.style,
        renderState = RateListRenderState(
            rows = draft.pairs.map { pair ->
                val preview = resolveRateListWidgetPreviewRate(cachedRates, usdTable, pair.base, pair.quote)
                RateListRowSnapshot(
                    pairId = "${pair.base}_${pair.quote}",
                    rate = ((preview?.rate ?: 0.0) * pair.multiplier)
                        .takeIf { abs(it) <= Double.MAX_VALUE && it > 0.0 } ?: 0.0,
                    previousRate = ((preview?.previousRate ?: 0.0) * pair.multiplier)
                        .takeIf { abs(it) <= Double.MAX_VALUE && it > 0.0 } ?: 0.0,
                    fetchedAtMs = preview?.fetchedAtMs ?: 0L
                )
            },
            refreshing = false,
            hasUpdate = false,
            isPremium = isPremium
        )
    )

fun resolveRateListWidgetPreviewRate(
    cachedRates: Map<String, CachedRateEntry>,
    usdTable: CachedUsdTable?,
    base: String,
    quote: String
): RateListWidgetPreviewRate? {
    // Direct pair first
    val direct = cachedRates["${base}_$quote"]
    // The abs check rejects infinities and NaN, since NaN fails every comparison; an invalid
    // previous rate alone becomes 0.0 instead of skipping the direct pair.
    if (direct != null && abs(direct.rate) <= Double.MAX_VALUE && direct.rate > 0.0) {
        return RateListWidgetPreviewRate(
            rate = direct.rate,
            previousRate = direct.previousRate
                .takeIf { abs(it) <= Double.MAX_VALUE && it > 0.0 } ?: 0.0,
            fetchedAtMs = direct.fetchedAtMs
        )
    }

    // Then the inverted pair
    val inverse = cachedRates["${quote}_$base"]
    if (inverse != null && abs(inverse.rate) <= Double.MAX_VALUE && inverse.rate > 0.0) {
        // For example, a cached quote_base rate of 4.0 gives 0.25, and the previous rate is set
        // equal to this reciprocal.
        val reciprocal = 1.0 / inverse.rate
        return RateListWidgetPreviewRate(reciprocal, reciprocal, inverse.fetchedAtMs)
    }

    // Finally a cross rate through the USD table
    if (usdTable != null) {
        // A valid cross rate serves as both current and previous rate, stamped with the table's
        // fetch time.
        val converted = RatesEngine.crossRate(usdTable.rates, base, quote)
        if (converted != null && abs(converted) <= Double.MAX_VALUE && converted > 0.0) {
            return RateListWidgetPreviewRate(
                rate = converted,
                previousRate = converted,
                fetchedAtMs = usdTable.fetchedAtMs
            )
        }
    }

    // Null when no source yields a finite positive rate, so the preview row gets zero rate and
    // timestamp.
    return null
}

/**
 * Width comes from the minimum width and height from the maximum height, through the portrait
 * sizing helpers.
 */
fun resolveRateListWidgetPreviewSize(
    minWidthDp: Int,
    minHeightDp: Int,
    maxWidthDp: Int,
    maxHeightDp: Int
): RateListWidgetPreviewSize =
    RateListWidgetPreviewSize(
        widthDp = RateListWidgetSizing.portraitWidth(minWidthDp),
        heightDp = RateListWidgetSizing.portraitHeight(maxHeightDp)
    )
