package com.selvirix.rateglance.phone.presentation.common

/**
 * The paywall launch shared by the launch and billing view models (one instance for both): the
 * launch view model records which paywall a request asked for, the billing screen reads it.
 */
class PaywallLaunchRequest {
    /** The paywall the last billing request asked for; null before the first. */
    @Volatile
    var launchContext: PaywallLaunchContext? = null
}
