package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.RateListPair
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.first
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

/**
 * The pairs a new rate list widget starts with: the calculator's first currency (the locale's own
 * currency when the calculator has it) against each of the calculator's other currencies.
 */
internal suspend fun EntitlementRepository.seedDefaultPairs(locale: Locale): List<RateListPair> {
    val currencies = settingsStore.observeCurrencies().first()
    val local = runCatching { Currency.getInstance(locale).currencyCode }.getOrNull()
    val base = local?.takeIf { it in currencies } ?: currencies.firstOrNull() ?: return emptyList()
    return currencies.filter { it != base }.mapIndexed { index, quote -> RateListPair(base, quote, sortIndex = index) }
}
