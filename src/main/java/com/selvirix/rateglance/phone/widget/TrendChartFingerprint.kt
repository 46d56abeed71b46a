/*
 * Decides whether a cached trend chart image can be reused. trendChartFingerprint turns every
 * rendering input into one hex SHA-1 string: first the scalar inputs, then each point.
 * shouldReuseTrendChart compares that string with the stored one.
 */
package com.selvirix.rateglance.phone.widget

import java.security.MessageDigest
import com.selvirix.rateglance.domain.model.HistoryPoint

internal fun shouldReuseTrendChart(
    previous: String?,
    current: String,
    fileExists: Boolean,
): Boolean {
    // A null or empty stored fingerprint never matches, so the first render always redraws. A
    // missing file also forces a redraw, even when the fingerprints match.
    return fileExists && !previous.isNullOrEmpty() && previous == current
}

internal fun trendChartFingerprint(
    rendererVersion: Long,
    appWidgetId: Int,
    rangeKey: String,
    cacheVariant: String,
    widthPx: Int,
    heightPx: Int,
    points: List<HistoryPoint>,
    lineColorArgb: Int,
    showsAxes: Boolean,
    xTickCount: Int,
    unit: Int,
    decimalPlaces: Int,
    thousandsSep: String,
    decimalSep: String,
    localeTag: String,
    isDark: Boolean,
    density: Float,
    fontScale: Float,
    zoneId: String,
): String {
    val digest = MessageDigest.getInstance("SHA-1")
    listOf(
        rendererVersion,
        appWidgetId,
        rangeKey,
        cacheVariant,
        widthPx,
        heightPx,
        lineColorArgb,
        showsAxes,
        xTickCount,
        unit,
        decimalPlaces,
        thousandsSep,
        decimalSep,
        localeTag,
        isDark,
        density,
        fontScale,
        zoneId,
        points.size,
    ).forEach { it.feed(digest) }
    // toRawBits keeps every bit of the rate, so rates that would print alike still hash
    // differently.
    points.forEach { point -> "${point.epochSeconds}:${point.rate.toRawBits()}".feed(digest) }
    // Each byte becomes two lowercase hex digits, so the result is 40 characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}

// Each value is followed by a zero byte so adjacent values cannot run together.
private fun Any.feed(digest: MessageDigest) {
    digest.update(toString().toByteArray(Charsets.UTF_8))
    digest.update(0)
}
