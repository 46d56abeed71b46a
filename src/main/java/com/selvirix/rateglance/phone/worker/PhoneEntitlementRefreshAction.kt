package com.selvirix.rateglance.phone.worker

import com.selvirix.rateglance.data.billing.BillingManager
import unnamed.EntitlementRefreshAction
import unnamed.RateRefreshRequest

/**
 * The phone's entitlement refresh beside a rate refresh: Play's owned purchases are read again,
 * so a purchase made, refunded or expired elsewhere reaches the stored entitlement.
 */
class PhoneEntitlementRefreshAction(
    private val billingManager: BillingManager,
) : EntitlementRefreshAction {
    override suspend fun refreshEntitlement(request: RateRefreshRequest) {
        billingManager.restorePurchases()
    }
}
