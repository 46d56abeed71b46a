package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import java.util.Locale
import unnamed.PolicyFormatHelper

// The rate text of the widgets, as the first commit's RateWidget.2.kt (still pending) declares it.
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
