package com.selvirix.rateglance.phone.presentation.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.OpenClaimAndAck

/**
 * The paywall launch shared by the launch and billing view models (one instance for both): the
 * launch view model records which paywall a request asked for, the billing screen reads it.
 */
class PaywallLaunchRequest {
    /** The paywall the last billing request asked for; null before the first. */
    @Volatile
    var launchContext: PaywallLaunchContext? = null

    /** The pending claim request the billing view model acknowledges (`clearPendingPurchase`); none here sets one. */
    val pending = MutableStateFlow<OpenClaimAndAck?>(null)

    /** [pending], as the billing view model's `premiumStatus` reads it. */
    val status: StateFlow<OpenClaimAndAck?> get() = pending
}
