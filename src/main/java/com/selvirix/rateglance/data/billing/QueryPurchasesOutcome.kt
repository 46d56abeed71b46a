package com.selvirix.rateglance.data.billing

/** Result of [BillingManager.restorePurchases]. */
enum class QueryPurchasesOutcome {
    /** Owned purchases were found, checked and stored. */
    Restored,

    /** Play holds no purchase of this app's products; the entitlement is free. */
    NoPurchaseFound,

    /** A purchase is still pending at Play. */
    Pending,

    /** Purchases were found but the signature gate refused them; stored as free. */
    VerificationFailed,

    /** An owned purchase could not be acknowledged. */
    AcknowledgeFailed,

    /** Play could not be asked (no connection, error answer). */
    Failed,
}
