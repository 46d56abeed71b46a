/*
 * Turns a widget configuration draft and sample content into the preferences state the rate widget
 * renders from, and decides the other preview inputs. These are whether the preview must show the
 * premium gate, what size to draw it at, and which cached rate to show for a pair. The gate result
 * carries the same two flags the preferences builder takes. Geometry and rate lookup are computed
 * on their own and share no state.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import androidx.compose.ui.unit.DpSize
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlin.math.roundToInt

internal fun buildRateWidgetPreviewPreferences(
    draft: RateWidgetConfigDraft,
    content: RateWidgetPreviewContent,
    premiumRequired: Boolean = false,
    trialClaimable: Boolean = false
): MutablePreferences {
    // The draft's config keys are written first, so any key also set below takes the later value.
    val out = mutablePreferencesOf()
    out.writeRateWidgetConfig(draft)

    val timestampHidden = draft.timestampDisplay == TimestampDisplayMode.HIDDEN
    val flagsHidden = draft.flagDisplay == FlagDisplayMode.HIDDEN
    // The pair scale is resolved from both the pair and text scales by RateWidgetScales rather
    // than clamped here like the other scales.
    val resolvedPairScalePercent = RateWidgetScales.resolvePairScalePercent(
        draft.pairScale.toString(),
        draft.textScale.toString()
    )
    // Two pair label forms are stored: the compact one stacks base over quote with a newline, and
    // the slash one reads like "EUR/USD".
    out[RateWidget.KEY_PAIR_COMPACT] = "${draft.base}\n${draft.quote}"
    out[RateWidget.KEY_PAIR_SLASH] = "${draft.base}/${draft.quote}"
    out[RateWidget.KEY_RATE] = content.rate
    out[RateWidget.KEY_RATE_SHORT] = content.rateShort
    // A unit of 1 or less stores an empty string, and a unit of 100 stores "100".
    out[RateWidget.KEY_UNIT] = if (draft.unit > 1) draft.unit.toString() else ""
    out[RateWidget.KEY_DATE_SHORT] = if (timestampHidden) "" else content.dateShort
    out[RateWidget.KEY_TIME_SHORT] = if (timestampHidden) "" else content.timeShort
    out[RateWidget.KEY_CHANGE] = content.change
    // Each scale is clamped to its range: text 50–150, rate 50–200, flag 50–150. A text scale of
    // 180 is stored as "150".
    out[RateWidget.KEY_TEXT_SCALE] =
        draft.textScale.coerceIn(
            50,
            150
        ).toString()
    out[RateWidget.KEY_PAIR_SCALE] = resolvedPairScalePercent.toString()
    out[RateWidget.KEY_RATE_SCALE] =
        draft.rateScale.coerceIn(
            50,
            200
        ).toString()
    out[RateWidget.KEY_THEME] = draft.theme.name
    out[RateWidget.KEY_BG_OPACITY] =
        draft.bgOpacity.coerceIn(0, 100).toString()
    out[RateWidget.KEY_FG_OVERRIDE] = draft.fgOverride.name
    out[RateWidget.KEY_RATE_COLOR] = draft.rateColorStr
    // Decimal places are clamped to -1..6, so -1 passes through as a value of its own.
    out[RateWidget.KEY_DECIMAL_PLACES] =
        draft.decimalPlaces.coerceIn(-1, 6).toString()
    out[RateWidget.KEY_FLAG_SCALE] =
        draft.flagScale.coerceIn(
            50,
            150
        ).toString()
    // Hidden flags clear the path. The widget is also marked flagless when the pair itself has no
    // flags.
    out[RateWidget.KEY_FLAGS_URI] = if (flagsHidden) "" else content.flagsPath
    out[RateWidget.KEY_FLAGLESS_BY_DESIGN] = (flagsHidden || !content.pairHasFlags).toString()
    // The preview is a static snapshot, with no refresh running, no pending update and its actions
    // disabled.
    out[RateWidget.KEY_REFRESHING] = "false"
    out[RateWidget.KEY_RED_IS_UP] = content.redIsUp.toString()
    out[RateWidget.KEY_HAS_UPDATE] = "false"
    out[RateWidget.KEY_PREVIEW_DISABLE_ACTIONS] = "true"
    // The gate overrides values written above. Both rate fields get the marker string, and date,
    // time and change are cleared. The trial flag is written only on this path.
    if (premiumRequired) {
        out[RateWidget.KEY_RATE] = "PREMIUM_REQUIRED"
        out[RateWidget.KEY_RATE_SHORT] = "PREMIUM_REQUIRED"
        out[RateWidget.KEY_TRIAL_CLAIMABLE] = trialClaimable.toString()
        out[RateWidget.KEY_DATE_SHORT] = ""
        out[RateWidget.KEY_TIME_SHORT] = ""
        out[RateWidget.KEY_CHANGE] = ""
    }
    return out
}

internal fun resolveRateWidgetPreviewGate(
    featureUnlocked: Boolean,
    trialClaimable: Boolean,
    appWidgetId: Int,
    platformAppWidgetIds: List<Int>,
    freeLimit: Int = 2
): RateWidgetPreviewGate {
    // An unlocked feature, or a widget that is not placed yet (invalid id), is never gated.
    if (featureUnlocked || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        return RateWidgetPreviewGate(premiumRequired = false, trialClaimable = trialClaimable)
    }
    // The id is added in case the platform list lacks it. Invalid and duplicate ids are dropped
    // and the rest sorted. For ids [12, 7, 30] and limit 2, id 30 sits at index 2 and is gated,
    // while id 12 sits at index 1 and stays free.
    val placementOrder = (platformAppWidgetIds + appWidgetId)
        .filter { it != AppWidgetManager.INVALID_APPWIDGET_ID }
        .distinct()
        .sorted()
    val premiumRequired = placementOrder.indexOf(appWidgetId) >= freeLimit
    return RateWidgetPreviewGate(
        premiumRequired = premiumRequired,
        trialClaimable = trialClaimable
    )
}

internal fun resolveRateWidgetPreviewGeometry(
    options: RateWidgetPreviewOptions,
    fallbackComposeSize: DpSize,
    exactSize: WidgetExactSizeDp? = null
): RateWidgetPreviewGeometry {
    val currentFootprint = CalcWidgetSizing.resolveCurrentSize(
        minWidthDp = options.minWidthDp,
        minHeightDp = options.minHeightDp,
        maxWidthDp = options.maxWidthDp,
        maxHeightDp = options.maxHeightDp
    )
    // The size starts from the rounded fallback. An exact size replaces it outright; otherwise
    // each positive footprint dimension replaces it separately.
    var width = fallbackComposeSize.width.value.roundToInt()
    var height = fallbackComposeSize.height.value.roundToInt()
    exactSize?.let { size ->
        width = size.widthDp
        height = size.heightDp
    } ?: run {
        if (currentFootprint.widthDp > 0) width = currentFootprint.widthDp
        if (currentFootprint.heightDp > 0) height = currentFootprint.heightDp
    }
    // With no matching responsive bucket the fallback compose size is used, while the cell sizes
    // keep the resolved numbers.
    val bucket = RateWidget.bestResponsiveBucket(width, height)
    return RateWidgetPreviewGeometry(
        cellWidthDp = width,
        cellHeightDp = height,
        composeSize = bucket ?: fallbackComposeSize,
        options = options
    )
}

internal fun resolveRateWidgetPreviewRate(
    cachedRates: Map<String, CachedRateEntry>,
    base: String,
    quote: String
): RateWidgetPreviewRate? {
    // Keys read "BASE_QUOTE". A direct entry counts only with a finite, positive rate, and a bad
    // previous rate becomes 0.0.
    val direct = cachedRates["${base}_$quote"]
    if (
        direct != null &&
        direct.rate.isFinite() &&
        direct.rate > 0.0
    ) {
        return RateWidgetPreviewRate(
            rate = direct.rate,
            previousRate = direct.previousRate.takeIf { it.isFinite() && it > 0.0 } ?: 0.0,
            fetchedAtMs = direct.fetchedAtMs
        )
    }
    // Otherwise the reverse entry is inverted, so a USD_EUR rate of 0.8 gives 1.25. The previous
    // rate equals the inverted rate, so no change shows.
    val reverse = cachedRates["${quote}_$base"]
        ?.takeIf { it.rate.isFinite() && it.rate > 0.0 }
    if (reverse != null) {
        val inverted = 1.0 / reverse.rate
        return RateWidgetPreviewRate(
            rate = inverted,
            previousRate = inverted,
            fetchedAtMs = reverse.fetchedAtMs
        )
    }
    // Neither direction has a usable rate.
    return null
}
