@file:JvmName("RateListWidgetConfigActivityKt")
@file:JvmMultifileClass

package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.domain.model.RateListPair

/** Whether [pair] is the pair [base]/[quote]; written from its call in `RateConversionFunction` (mode 1). */
fun withBaseAndQuote(base: String, quote: String, pair: RateListPair): Boolean =
    pair.base == base && pair.quote == quote
