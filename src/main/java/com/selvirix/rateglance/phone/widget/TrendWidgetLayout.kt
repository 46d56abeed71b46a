package com.selvirix.rateglance.phone.widget

/** The three trend-widget sizes, one per receiver. */
enum class TrendWidgetLayout { SMALL, WIDE, LARGE }
