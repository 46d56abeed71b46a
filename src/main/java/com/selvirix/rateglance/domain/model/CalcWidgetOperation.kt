package com.selvirix.rateglance.domain.model

/** Operation pending on the calculator widget, with the keypad glyph that enters it. */
enum class CalcWidgetOperation(val symbol: String) {
    NONE(""),
    ADD("+"),
    SUBTRACT("−"),
    MULTIPLY("×"),
    DIVIDE("÷"),
    ;

    companion object {
        fun fromSymbol(symbol: String): CalcWidgetOperation? =
            entries.firstOrNull { it != NONE && it.symbol == symbol }
    }
}
