package com.selvirix.rateglance.phone.presentation.history

/** Span of the history chart, in daily closes; the trend widget labels them by ordinal. */
enum class HistoryRange(val days: Int) {
    Days7(7),
    Days30(30),
    Days365(365),
}
