/*
 * Handles a sync action by its ordinal. Ordinal 0 cancels the scope, ordinal 4 continues, and any
 * other ordinal is ignored. For ordinal 4, a stale timestamp is skipped while a refresh is
 * pending. Otherwise the billing check may mark a refresh pending and record its start time.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun handleSyncAction(
    action: SyncAction,
    hasPendingHandshake: BillingGateway,
    store: SyncTimestamp,
    refreshCoordinator: SyncRecord,
    pendingRefresh: MutableRefreshState,
    context: Context,
    pendingValue: ProviderSource,
    syncClient: SyncStore,
    repository: TimestampSource,
    scopeSource: CoroutineScope,
) {
    when (action.ordinal) {
        0 -> {
            scopeSource.cancel()
            return
        }
        4 -> Unit
        else -> return
    }
    val receivedAt = store.timestamp
    // For example, receivedAt 100, lastHandledAt 120 and a pending refresh store 100 and return,
    // so lastHandledAt can move backwards.
    if (receivedAt <= refreshCoordinator.lastHandledAt && pendingRefresh.value) {
        refreshCoordinator.lastHandledAt = receivedAt
        return
    }
    val resolvedValue = pendingValue.get()
    val acknowledgementSent = hasPendingHandshake.check(context, resolvedValue)
    // A refresh that is already pending blocks re-emitting and recording a second start time.
    if (!pendingRefresh.value && acknowledgementSent) {
        pendingRefresh.emit(true)
        val refreshStartedAt = repository.timestamp
        syncClient.record(refreshStartedAt)
    }
    refreshCoordinator.lastHandledAt = store.timestamp
}
