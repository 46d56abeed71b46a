package com.selvirix.rateglance.phone.widget

/**
 * A null or unknown provider class name gives no layout.
 */
internal fun trendWidgetLayoutForProvider(providerClassName: String?): TrendWidgetLayout? = when (providerClassName) {
    TrendWidgetReceiver::class.java.name -> TrendWidgetLayout.SMALL
    TrendWidgetWideReceiver::class.java.name -> TrendWidgetLayout.WIDE
    TrendWidgetLargeReceiver::class.java.name -> TrendWidgetLayout.LARGE
    else -> null
}

