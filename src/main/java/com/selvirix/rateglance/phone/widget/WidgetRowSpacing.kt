package com.selvirix.rateglance.phone.widget

/** Row spacing of the list widgets, in percent of the base row padding. */
object WidgetRowSpacing {
    /** The stored percent within the settings slider's 0..200. */
    fun effectivePercent(persisted: Int): Int = persisted.coerceIn(0, 200)
}
