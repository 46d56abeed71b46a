package com.selvirix.rateglance.phone.widget

/** Row spacing of the list widgets, in percent of the default spacing. */
object WidgetRowSpacing {
    /** The stored percent within the config slider's range, 0 to 200 (100 is the default). */
    fun effectivePercent(persisted: Int): Int = persisted.coerceIn(0, 200)
}
