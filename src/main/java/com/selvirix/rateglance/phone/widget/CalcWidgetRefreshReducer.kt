package com.selvirix.rateglance.phone.widget

import unnamed.CalcWidgetRow

internal object CalcWidgetRefreshReducer {
    /**
     * Fields not passed keep their previous values. refreshing is always cleared, and
     * trialClaimable defaults to the previous value.
     */
    fun merge(
        previous: CalcWidgetSnapshot,
        currencies: List<String>,
        activeIndex: Int,
        amount: String,
        rows: List<CalcWidgetRow>,
        ratesCache: String,
        updatedMs: Long,
        hasUpdate: Boolean,
        isPremium: Boolean,
        trialClaimable: Boolean = previous.trialClaimable
    ): CalcWidgetSnapshot = previous.copy(
        currencies = currencies,
        activeIndex = activeIndex,
        amount = amount,
        rows = rows,
        ratesCache = ratesCache,
        updatedMs = updatedMs,
        refreshing = false,
        hasUpdate = hasUpdate,
        isPremium = isPremium,
        trialClaimable = trialClaimable
    )
}
