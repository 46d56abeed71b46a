package com.selvirix.rateglance.domain.model

// ARGB colors selectable for the widget's rate text; AUTO carries no fixed color.
enum class WidgetRateColor(val label: String, val argb: Long) {
    AUTO("Auto", 0x00000000L),
    /**
     * Opaque colors carry alpha 0xFF, which exceeds Int's signed range, hence Long.
     */
    BLACK("Black", 0xFF000000L),
    WHITE("White", 0xFFFFFFFFL),
    GREY("Grey", 0xFF616161L),
    YELLOW("Yellow", 0xFFFFD600L),
    CYAN("Cyan", 0xFF00E5FFL),
    ORANGE("Orange", 0xFFFF6D00L)
}
