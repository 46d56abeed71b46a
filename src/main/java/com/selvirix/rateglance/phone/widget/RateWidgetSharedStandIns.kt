package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.WidgetRateColor

/*
 * Stand-ins for members that first-commit files owned by the other widget kinds declare: the
 * rate widget needs them before those files build. Each is a copy of the first commit's own code.
 * Delete this file once WidgetNoDataPredicates.kt, CalcWidgetSizing.kt and TrendWidget.kt (with
 * its .2 part) are in the build.
 */

/** As in WidgetNoDataPredicates.kt: with neither a configured base nor a rate, setup is pending. */
fun widgetAwaitsSetup(configBase: String?, rate: String?): Boolean =
    configBase == null && rate == null

/** As in WidgetNoDataPredicates.kt: await setup, then lock, then paint. */
internal fun rateWidgetPassStep(
    configBase: String?,
    rate: String?,
    unlocked: Boolean,
    withinFreeSet: Boolean
): RateWidgetPassStep {
    if (widgetAwaitsSetup(configBase, rate)) return RateWidgetPassStep.AWAIT_SETUP
    if (!unlocked && !withinFreeSet) return RateWidgetPassStep.LOCK
    return RateWidgetPassStep.PAINT
}

/** As in TrendWidget.2.kt: "AUTO" keeps the fallback, else a hex ARGB or a [WidgetRateColor] name. */
internal fun resolveTrendRateColor(raw: String, fallbackArgb: Int): Int {
    if (raw == "AUTO") return fallbackArgb
    raw.toLongOrNull(16)?.let { return it.toInt() }
    val named = runCatching { WidgetRateColor.valueOf(raw) }.getOrNull()
    return named
        ?.takeIf { it != WidgetRateColor.AUTO }
        ?.let { it.argb.toInt() }
        ?: fallbackArgb
}

/** As in CalcWidgetSizing.kt: the portrait size from the widget's option bounds. */
object CalcWidgetSizing {
    fun resolveCurrentSize(
        minWidthDp: Int,
        minHeightDp: Int,
        maxWidthDp: Int,
        maxHeightDp: Int,
    ): CalcWidgetSize = CalcWidgetSize(
        firstPositive(minWidthDp, maxWidthDp),
        firstPositive(maxHeightDp, minHeightDp),
    )

    private fun firstPositive(first: Int, second: Int): Int =
        first.takeIf { it > 0 } ?: second.takeIf { it > 0 } ?: 0
}
