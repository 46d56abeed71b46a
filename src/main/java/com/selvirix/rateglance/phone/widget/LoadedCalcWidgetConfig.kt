package com.selvirix.rateglance.phone.widget

/** A loaded calc widget config draft together with the app's calc currencies. */
data class LoadedCalcWidgetConfig(
    val draft: CalcWidgetConfigDraft,
    val appCalcCurrencies: List<String>,
)
