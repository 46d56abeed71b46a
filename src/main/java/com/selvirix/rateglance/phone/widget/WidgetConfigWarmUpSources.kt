package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.data.local.RateDataStore
import unnamed.EntitlementRepository
import unnamed.RefreshRequest

/** The store that records the last successful network refresh. */
internal val EntitlementRepository.lastNetworkSuccess: RateDataStore get() = settingsStore

internal suspend fun RateDataStore.readLastSuccessMs(): Long = lastRefreshMs()

/** Refresh requests go through the repository's own refresh. */
internal val EntitlementRepository.refreshRequests: EntitlementRepository get() = this

internal suspend fun EntitlementRepository.requestRefresh(request: RefreshRequest) {
    refreshRates(request)
}
