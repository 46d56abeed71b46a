package unnamed

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext

/** A billing launch read from a billing intent: where it came from and whether it offers the trial claim. */
data class BillingLaunch(val launchContext: PaywallLaunchContext, val claimCta: Boolean)
