package com.selvirix.rateglance.phone.widget

/** How much room the config screens give their widget preview: hidden, small, or large. */
enum class WidgetPreviewMode {
    COLLAPSED,
    COMPACT,
    EXPANDED,
}
