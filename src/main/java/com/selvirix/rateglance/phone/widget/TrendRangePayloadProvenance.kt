package com.selvirix.rateglance.phone.widget

/** Where a range's chart data came from: a fresh load, a fallback copy, or nowhere. */
enum class TrendRangePayloadProvenance { FRESH, FALLBACK, MISSING }

/** What a publish does with a range's stored frame: replace it, empty it, or leave it. */
enum class TrendRangePayloadWrite { PUBLISH, CLEAR, PRESERVE_EXISTING }
