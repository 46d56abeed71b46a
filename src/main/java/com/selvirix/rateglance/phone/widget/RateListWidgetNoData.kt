package com.selvirix.rateglance.phone.widget

// The rate list's part of WidgetNoDataPredicates.kt (pending: its calculator predicate needs
// CalcWidgetSnapshot). These two functions are copied from it; drop this file when it comes in.

internal fun RateListWidgetSnapshot.hasNoRateData(): Boolean {
    if (!renderState.isPremium || pairs.isEmpty()) return false
    val rows = renderState.rows
    // Rows with a rate of zero or less count as missing, and an empty row list also gives true.
    return rows.none { it.rate > 0.0 }
}

/** 데이터 없음 컨트롤은 미리보기에서는 숨긴다. */
internal fun showsNoDataControl(noData: Boolean, preview: Boolean): Boolean =
    noData && !preview
