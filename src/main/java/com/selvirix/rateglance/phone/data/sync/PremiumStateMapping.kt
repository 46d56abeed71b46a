package com.selvirix.rateglance.phone.data.sync

import com.selvirix.rateglance.domain.model.AlacarteCatalog
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot
import com.selvirix.rateglance.shared.domain.model.PremiumState

/** The premium state the watch reads, stamped with the current time. */
fun VerifiedBillingAccessSnapshot.toPremiumState(): PremiumState = PremiumState(
    isPremium = isPremium,
    hasLifetime = entitlement.paidPlanKind == PaidPlanKind.LIFETIME,
    subscriptionExpiry = entitlement.subscriptionExpiryMs,
    lastSyncMs = System.currentTimeMillis(),
    trialExpiryMs = trialExpiryMs,
    ownsWatchUnlock = AlacarteCatalog.ownsWatchUnlock(entitlement.ownedUnlocks),
    trialClaimable = trialClaimable,
)
