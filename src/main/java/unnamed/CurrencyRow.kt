package unnamed

/** One row of the calculator: a currency, its amount as shown, and whether it is the base. */
data class CurrencyRow(val code: String, val value: String, val isBase: Boolean)
