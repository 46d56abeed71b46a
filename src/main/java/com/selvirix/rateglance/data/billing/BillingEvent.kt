package com.selvirix.rateglance.data.billing

/** What happened to a purchase BillingManager handled; the paywall shows a message for each. */
sealed interface BillingEvent {
    /** Play holds the purchase as pending (e.g. cash payment not yet made). */
    data object Pending : BillingEvent

    /** A bought purchase is being acknowledged and checked. */
    data object Verifying : BillingEvent

    /** Play did not take the acknowledgement; the purchase was not activated. */
    data object AcknowledgeFailed : BillingEvent

    /** The signature gate refused the purchase; nothing was activated. */
    data object RevokedGateFailed : BillingEvent

    /** The verified purchase could not be stored. */
    data object ProcessingFailed : BillingEvent

    /** A premium plan is active. */
    data object Activated : BillingEvent

    /** A single-feature unlock is active. */
    data object UnlockActivated : BillingEvent
}
