package unnamed

/** One currency of the bundled catalog: ISO code, English name and symbol. */
data class CurrencyInfo(@JvmField val code: String, @JvmField val name: String, @JvmField val symbol: String)
