package com.selvirix.rateglance.phone.presentation.billing

import com.android.billingclient.api.ProductDetails
import com.selvirix.rateglance.domain.model.PaidPlanKind

/** What the paywall shows: named after the states of the first commit's paywall mapper. */
sealed interface PaywallState {
    /** Not premium and Play gave no products (no billing service, or nothing on sale). */
    data object NoOffers : PaywallState

    /** Not premium; the products Play offers, keyed by product id, and the unlocks already owned. */
    data class BillingReady(
        val products: Map<String, ProductDetails>,
        val ownedUnlocks: Set<String>,
    ) : PaywallState

    /** Premium is owned, under [planKind]. */
    data class PremiumOwned(val planKind: PaidPlanKind) : PaywallState
}
