package com.selvirix.rateglance.phone.presentation.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.EntitlementRepository

/**
 * The paywall (ad2), as its factory builds it: Play's products from [billing] joined with the
 * stored entitlement. The billing connection starts once per view model.
 */
class PhoneBillingViewModel(
    val billing: BillingManager,
    val repository: EntitlementRepository,
    val inAppReviewManager: InAppReviewManager,
    val paywallLaunchRequest: PaywallLaunchRequest,
) : ViewModel() {
    /** Null until the entitlement is first read. */
    val uiState: StateFlow<PaywallState?> =
        combine(billing.productDetailsFlow, repository.premiumStore) { products, access ->
            when {
                access.isPremium -> PaywallState.PremiumOwned(access.entitlement.paidPlanKind)
                products.isEmpty() -> PaywallState.NoOffers
                else -> PaywallState.BillingReady(products, access.entitlement.ownedUnlocks)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        billing.ensureConnected()
    }
}
