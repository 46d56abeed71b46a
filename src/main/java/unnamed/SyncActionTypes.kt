package unnamed

import android.content.Context
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow

// The types `handleSyncAction` (SyncActionHandler.kt) takes, written from its uses there: only the
// members it reads or calls. No file holds their first-commit forms.

/** The action handled: only its ordinal is read. */
typealias SyncAction = Enum<*>

/** Whether a refresh is pending: read, and set by `emit(true)`. */
typealias MutableRefreshState = MutableStateFlow<Boolean>

/** The value handed to [BillingGateway.check]. */
typealias ProviderSource = Provider<*>

/** Sends the acknowledgement for [value]; true when it was sent. */
fun interface BillingGateway {
    fun check(context: Context, value: Any?): Boolean
}

/** The time of the received action. */
interface SyncTimestamp {
    val timestamp: Long
}

/** The time of the last handled action. */
interface SyncRecord {
    var lastHandledAt: Long
}

/** Records when a refresh started. */
fun interface SyncStore {
    fun record(timestamp: Long)
}

/** The current time. */
interface TimestampSource {
    val timestamp: Long
}
