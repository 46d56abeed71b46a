package com.selvirix.rateglance.phone.widget

/**
 * Trend widget receiver for the [TrendWidgetLayout.LARGE] layout.
 */
class TrendWidgetLargeReceiver : BaseTrendWidgetReceiver(TrendWidgetLayout.LARGE)
