/*
 * Immutable screen state for widget configuration: phase, editable draft, and error counter.
 */
package com.selvirix.rateglance.phone.widget

internal data class RateListWidgetConfigUiState(
    val phase: WidgetConfigPhase,
    val draft: RateListWidgetPreviewDraft,
    val isFirstAdd: Boolean,
    val errorVersion: Int = 0,
)
