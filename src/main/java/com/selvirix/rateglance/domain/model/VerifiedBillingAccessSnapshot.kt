package com.selvirix.rateglance.domain.model

data class VerifiedBillingAccessSnapshot(
    val isPremium: Boolean,
    val entitlement: BillingEntitlementState,
    val trialExpiryMs: Long,
    /** Whether the trial grant can still be claimed. */
    val trialClaimable: Boolean = false,
    /** End of a claimed trial grant (epoch ms), else null. */
    val claimedTrialEndsMs: Long? = null,
) {
    /**
     * The claimed-and-now-lapsed trial deadline (epoch ms), or null when there
     * is no positive claimed deadline, it has not passed yet, the snapshot is
     * premium, or the trial is still claimable.
     */
    fun claimedExpiredDeadlineMs(nowMs: Long): Long? {
        // A zero or negative deadline counts as no claimed trial.
        val claimed = claimedTrialEndsMs?.takeIf { it > 0L } ?: return null
        // At exactly the deadline, the trial already counts as lapsed.
        if (nowMs < claimed) return null
        // A premium snapshot or a still-claimable trial reports no lapsed deadline, even after it
        // passes.
        if (isPremium || trialClaimable) return null
        return claimed
    }

    /** True when premium or the owned unlocks cover [feature]. */
    fun unlocks(feature: PremiumFeature): Boolean =
        isPremium || AlacarteCatalog.unlocks(entitlement.ownedUnlocks, feature)
}
