package com.selvirix.rateglance.phone.widget

/** Rate widget config draft together with whether the widget is being added for the first time. */
data class LoadedRateWidgetConfig(
    val draft: RateWidgetConfigDraft,
    val isFirstAdd: Boolean,
)
