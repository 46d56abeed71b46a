/*
 * Holds the config screen's phase, draft and first-add flag; both counters start at zero.
 */
package com.selvirix.rateglance.phone.widget

internal data class TrendWidgetConfigUiState(
    val phase: WidgetConfigPhase,
    val draft: TrendWidgetConfigDraft,
    val isFirstAdd: Boolean,
    val errorVersion: Int = 0,
    val freeformUndoDepth: Int = 0,
)
