package com.selvirix.rateglance.phone.widget

import unnamed.CalcWidgetRow

internal object CalcWidgetRefreshReducer {
    /**
     * Fields not passed keep their previous values. usingCache is always cleared, and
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
        currencyCodes = currencies,
        baseIndex = activeIndex,
        baseAmount = amount,
        rows = rows,
        snapshot = ratesCache,
        lastUpdatedMs = updatedMs,
        usingCache = false,
        hasRateUpdate = hasUpdate,
        isPremium = isPremium,
        trialClaimable = trialClaimable
    )
}
