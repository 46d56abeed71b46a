package com.selvirix.rateglance.phone.widget

/**
 * Current preview mode, its setter, and a hook that takes a mode-change callback.
 */
internal data class PersistedWidgetPreviewMode(
    val mode: WidgetPreviewMode?,
    val onModeChange: (WidgetPreviewMode?) -> Unit,
    val onVisitModeChange: ((WidgetPreviewMode?) -> Unit) -> Unit,
)
