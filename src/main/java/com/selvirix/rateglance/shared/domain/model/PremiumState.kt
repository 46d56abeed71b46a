package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Subscription + unlock entitlement snapshot.
 *
 * `isPremium` = subscription is live.
 * `hasLifetime` = lifetime purchase specifically.
 * `ownedUnlocks` = non-sub entitlements.
 */
@Serializable
data class PremiumState(
    val isPremium: Boolean,
    val hasLifetime: Boolean,
    val subscriptionExpiry: Long,
    val lastSyncMs: Long,
    val trialExpiryMs: Long = 0,
    val lockAfterMs: Long = 0,
    val ownedUnlocks: Set<String> = emptySet(),
    val ownsWatchUnlock: Boolean = false,
    val trialClaimable: Boolean = false,
)
