/*
 * Groups the configuration phase, the editable draft, the first-add flag and two counters into one
 * immutable value.
 */
package com.selvirix.rateglance.phone.widget

data class RateWidgetConfigUiState(
    val phase: WidgetConfigPhase,
    val draft: RateWidgetConfigDraft,
    val isFirstAdd: Boolean,
    val errorVersion: Int = 0,
    val freeformUndoDepth: Int = 0,
)
