package unnamed

/** The calculator's chosen base currency (index in its list) and the keypad state that goes with it. */
data class CurrencySelection(val index: Int, val state: CalcState)
