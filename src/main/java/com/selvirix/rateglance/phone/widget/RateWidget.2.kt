package com.selvirix.rateglance.phone.widget

import android.content.Context
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import unnamed.PolicyFormatHelper
import java.util.Locale
import kotlin.math.abs

internal fun formatWidgetRate(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    // A non-negative decimalPlaces overrides the tiers; the default -1 sizes decimals by
    // magnitude, e.g. 12345.6 gets 0, 1.2345 gets 4, 0.012345 gets 5.
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 10000.0 -> 0
        rate >= 100.0 -> 2
        rate >= 1.0 -> 4
        else -> 5
    }
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

internal fun formatWidgetRateShort(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    // These tiers are tighter than formatWidgetRate's, e.g. 12.3456 gets 2 decimals here but 4
    // there.
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 10000.0 -> 0
        rate >= 1000.0 -> 0
        rate >= 100.0 -> 1
        rate >= 10.0 -> 2
        rate >= 1.0 -> 3
        else -> 4
    }
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

internal fun formatWidgetRateNarrow(
    rate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
    decimalPlaces: Int = -1,
): String {
    // Decimals drop to 0 from 1000 upward, e.g. 1234.5 gets 0 here but 2 in formatWidgetRate.
    val decimals = when {
        decimalPlaces >= 0 -> decimalPlaces
        rate >= 1000.0 -> 0
        rate >= 100.0 -> 2
        rate >= 1.0 -> 3
        else -> 4
    }
    return PolicyFormatHelper.formatNumber(
        decimals = decimals,
        locale = locale,
        minDecimals = if (decimalPlaces >= 0) decimalPlaces else 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = rate,
    )
}

internal fun formatChangePercent(
    rate: Double,
    previousRate: Double,
    thousandsSep: ThousandsSeparator,
    decimalSep: DecimalSeparator,
    locale: Locale,
): String {
    // A zero base would divide by zero and a negative one would invert the sign, so no percentage
    // is shown.
    if (previousRate <= 0.0) return ""
    val change = ((rate - previousRate) / previousRate) * 100.0
    // Zero change shows as "+". Only the magnitude is formatted, with the sign added in front,
    // e.g. 1.25 from 1.20 gives about +4.17%.
    val sign = if (change >= 0) "+" else "-"
    val formatted = PolicyFormatHelper.formatNumber(
        decimals = 2,
        locale = locale,
        minDecimals = 0,
        thousandsSep = thousandsSep,
        decimalSep = decimalSep,
        value = abs(change),
    )
    return "${sign}${formatted}%"
}

internal fun formatWidgetDateShort(context: Context, fetchedAtMs: Long): String {
    return WidgetTimestampFormat.shortDateWithTime(context, fetchedAtMs)
}

internal fun formatWidgetTimeOnly(context: Context, fetchedAtMs: Long): String {
    return WidgetTimestampFormat.timeOnly(context, fetchedAtMs)
}

internal fun <T> resolveRateWidgetStyleValue(
    premiumRequired: Boolean,
    renderValue: T,
    configValue: T,
): T {
    // When premium is required the saved config value wins; otherwise the rendered value wins. The
    // other value is used only when the preferred one is null.
    return if (premiumRequired) {
        configValue ?: renderValue
    } else {
        renderValue ?: configValue
    }
}
