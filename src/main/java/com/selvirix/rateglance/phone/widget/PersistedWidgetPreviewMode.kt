package com.selvirix.rateglance.phone.widget

/**
 * Current preview mode (null until read), its persisting setter, and a setter for a visit that is
 * not persisted.
 */
data class PersistedWidgetPreviewMode(
    val mode: WidgetPreviewMode?,
    val onModeChange: (WidgetPreviewMode) -> Unit,
    val onVisitModeChange: (WidgetPreviewMode) -> Unit,
)
