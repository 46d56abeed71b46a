package com.selvirix.rateglance.phone.widget

/** Where a widget config screen stands: loading, editing, saving, saved, or a load that failed. */
internal enum class WidgetConfigPhase {
    LOADING,
    READY,
    SAVING,
    SAVED,
    LOAD_FAILED,
}
