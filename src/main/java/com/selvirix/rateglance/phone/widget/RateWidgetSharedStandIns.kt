package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.WidgetRateColor

/*
 * Stand-ins for members that first-commit files owned by the other widget kinds declare: the
 * rate widget needs them before those files build. Each is a copy of the first commit's own code.
 * Delete this file once TrendWidget.kt (with its .2 part) is in the build.
 */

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
