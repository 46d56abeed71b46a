/*
 * Publishes the app's premium state to paired wearables through the Wearable data layer. The
 * repository's premium flow is mapped, de-duplicated and shared eagerly in an IO scope with a
 * one-value replay, and init pushes every distinct value as an urgent data item under a single
 * path. syncCurrentState re-sends the latest value with a fresh sync time and falls back to a
 * non-premium state if it cannot read one. Push failures are logged rather than thrown.
 */
package com.selvirix.rateglance.phone.data.sync

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.selvirix.rateglance.shared.domain.model.PremiumState
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.EntitlementRepository
import unnamed.PremiumStateSync
import unnamed.PreferenceMappingFlow

class PremiumStateSyncerImpl(
    private val context: Context,
    settingsRepository: EntitlementRepository,
) : PremiumStateSync {

    /**
     * SupervisorJob keeps one failed child, such as the push collector, from cancelling the shared
     * flow or other work in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val dataClient by lazy { Wearable.getDataClient(context) }

    // Latest premium state, replayed to every new collector
    private val premiumStore: SharedFlow<PremiumState> = settingsRepository.premiumStore
        .let { snapshots -> flow<Any?> { snapshots.collect(PreferenceMappingFlow(this, 5)) } as Flow<PremiumState> }
        .distinctUntilChanged { old, new -> old == new }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    init {
        premiumStore.onEach { pushExplicit(it) }.launchIn(scope)
        // This is a local lazy delegate, created on its first use on the next line, which
        // registers this object with the message client.
        val messageClient by lazy { Wearable.getMessageClient(context) }
        messageClient.addListener(this)
    }

    companion object {
        private const val TAG = "PremiumSync/Phone"
        /**
         * The path and keys must match the ones used to read this data item on the other node.
         */
        private const val PATH_STATE = "/premium/state"
        private const val KEY_IS_PREMIUM = "is_premium"
        private const val KEY_HAS_LIFETIME = "has_lifetime"
        private const val KEY_SUB_EXPIRY = "sub_expiry_ms"
        private const val KEY_LAST_SYNC = "last_sync_ms"
        private const val KEY_TRIAL_EXPIRY = "trial_expiry_ms"
        private const val KEY_OWNS_WATCH_UNLOCK = "owns_watch_unlock"
        private const val KEY_TRIAL_CLAIMABLE = "trial_claimable"
    }

    suspend fun pushExplicit(state: PremiumState) {
        try {
            sendPremiumState(state)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w(TAG, "explicit push failed", e)
        }
    }

    suspend fun sendPremiumState(state: PremiumState) {
        val request = PutDataMapRequest.create(PATH_STATE).apply {
            dataMap.putBoolean(KEY_IS_PREMIUM, state.isPremium)
            dataMap.putBoolean(KEY_HAS_LIFETIME, state.hasLifetime)
            dataMap.putLong(KEY_SUB_EXPIRY, state.subscriptionExpiry)
            dataMap.putLong(KEY_LAST_SYNC, state.lastSyncMs)
            dataMap.putLong(KEY_TRIAL_EXPIRY, state.trialExpiryMs)
            dataMap.putBoolean(KEY_OWNS_WATCH_UNLOCK, state.ownsWatchUnlock)
            dataMap.putBoolean(KEY_TRIAL_CLAIMABLE, state.trialClaimable)
        }.asPutDataRequest().setUrgent()

        // Bridges the Task callbacks into a suspension: success resumes the caller, and failure
        // throws into pushExplicit.
        suspendCancellableCoroutine<Unit> { cont ->
            dataClient.putDataItem(request)
                .addOnSuccessListener { cont.resume(Unit) }
                .addOnFailureListener { cont.resumeWithException(it) }
        }
    }

    suspend fun syncCurrentState() {
        val state = try {
            premiumStore.first()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            PremiumState(
                isPremium = false,
                hasLifetime = false,
                subscriptionExpiry = 0L,
                lastSyncMs = System.currentTimeMillis(),
                trialExpiryMs = 0L,
            )
        }
        // Every call stamps a new lastSyncMs, so the item content differs from the previous put
        // even when nothing else changed.
        val stamp = PremiumState(
            isPremium = state.isPremium,
            hasLifetime = state.hasLifetime,
            subscriptionExpiry = state.subscriptionExpiry,
            lastSyncMs = System.currentTimeMillis(),
            trialExpiryMs = state.trialExpiryMs,
            lockAfterMs = state.lockAfterMs,
            ownedUnlocks = state.ownedUnlocks,
            ownsWatchUnlock = state.ownsWatchUnlock,
            trialClaimable = state.trialClaimable,
        )
        pushExplicit(stamp)
    }
}
