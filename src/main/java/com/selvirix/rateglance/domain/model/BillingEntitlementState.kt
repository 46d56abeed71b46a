package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/** What the verified purchases grant: premium, single-feature unlocks, and the paid plan. */
@Serializable
data class BillingEntitlementState(
    val isPremium: Boolean,
    val ownedUnlocks: Set<String>,
    val paidPlanKind: PaidPlanKind,
    val subscriptionExpiryMs: Long,
) {
    companion object {
        val Free = BillingEntitlementState(false, emptySet(), PaidPlanKind.NONE, 0L)
    }
}
