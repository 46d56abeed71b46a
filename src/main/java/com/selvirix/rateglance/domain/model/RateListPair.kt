/*
 * Holds serializable display settings for one currency pair in a rate list and converts it to the
 * shared CurrencyPair model.
 */
package com.selvirix.rateglance.domain.model

import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.serialization.Serializable

@Serializable
data class RateListPair(
    val base: String,
    val quote: String,
    val multiplier: Int = 1,   // 数量倍数，默认 1
    val decimalPlaces: Int = -1, // 小数位数，默认 -1
    val sortIndex: Int = 0, // 排序索引
    val textColor: String = "INHERIT" // 文字颜色，默认 "INHERIT"
) {
    /**
     * The id joins base and quote with an underscore, so USD and EUR give USD_EUR; the display
     * fields are not carried over.
     */
    fun toAggregateCurrencyPair() = CurrencyPair(
        id = "${base}_$quote",
        baseCurrency = base,
        quoteCurrency = quote
    )
}
