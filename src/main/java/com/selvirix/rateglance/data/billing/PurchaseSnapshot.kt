package com.selvirix.rateglance.data.billing

import com.selvirix.rateglance.domain.model.BillingEntitlementState

/** What BillingManager held before handling a purchase, put back when the purchase fails. */
data class PurchaseSnapshot(
    val entitlement: BillingEntitlementState,
    val activeSubscription: ActiveSubscription?,
    val ownershipReconciled: Boolean,
)
