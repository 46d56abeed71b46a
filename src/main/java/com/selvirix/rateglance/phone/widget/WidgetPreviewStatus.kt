package com.selvirix.rateglance.phone.widget

/** What the preview pill says while no preview is drawn: still loading, or it failed. */
enum class WidgetPreviewStatus {
    Loading,
    Error,
}
