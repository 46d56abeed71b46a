/*
 * Immutable screen state: load phase, editable draft, and app-level calculator currencies.
 */
package com.selvirix.rateglance.phone.widget

data class CalcWidgetConfigUiState(
    val phase: WidgetConfigPhase,
    val draft: CalcWidgetConfigDraft,
    val appCalcCurrencies: List<String>,
)
