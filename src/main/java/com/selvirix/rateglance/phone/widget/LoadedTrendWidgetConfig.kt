package com.selvirix.rateglance.phone.widget

/** Trend widget config draft together with whether the widget is being added for the first time. */
data class LoadedTrendWidgetConfig(
    val draft: TrendWidgetConfigDraft,
    val isFirstAdd: Boolean,
)
