package unnamed

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext

/** A paywall opening asked for by an intent: its context, and whether it offers to claim the trial. */
data class BillingLaunch(val launchContext: PaywallLaunchContext, val claimCta: Boolean)
