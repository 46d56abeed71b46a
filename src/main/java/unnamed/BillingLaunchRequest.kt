package unnamed

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext

/** A paywall opening asked for by an intent: from where, and whether the trial offer leads. */
data class BillingLaunchRequest(val launchContext: PaywallLaunchContext, val claimTrial: Boolean)
