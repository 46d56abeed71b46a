package com.selvirix.rateglance.phone.widget

/** Where a widget config screen stands: loading, editing, saving, saved, or a load that failed. */
enum class WidgetConfigPhase {
    LOADING,
    READY,
    SAVING,
    SAVED,
    LOAD_FAILED,
}
