package com.selvirix.rateglance.domain.model

/**
 * The form of [state] that two stored states are compared in: a state that grants nothing is
 * [BillingEntitlementState.Free] whatever plan or expiry it names, and an expiry only counts for a
 * subscription.
 */
fun normalizeBillingEntitlementState(state: BillingEntitlementState): BillingEntitlementState = when {
    !state.isPremium && state.ownedUnlocks.isEmpty() -> BillingEntitlementState.Free
    state.paidPlanKind != PaidPlanKind.SUBSCRIPTION -> state.copy(subscriptionExpiryMs = 0L)
    else -> state
}
