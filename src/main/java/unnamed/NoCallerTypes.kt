package unnamed

import com.selvirix.rateglance.shared.domain.model.RateDataSource

// Types the first commit's unused files name (DefaultStateFactory2, TimestampedFetch,
// ShowSnackbarAction) and no file holds, written from those uses with only the members they call.

/** A field's state in [EditableState]; DefaultStateFactory2 sets every field to [DEFAULT]. */
enum class StateValue { DEFAULT }

/** Rate data state as DefaultStateFactory2 builds it: source, flags, field states and times. */
class EditableState(
    val source: RateDataSource,
    val flag: Boolean,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val firstValue: StateValue,
    val secondValue: StateValue,
    val thirdValue: StateValue,
    val count: Long,
    val timestamp: Long,
    val lastFlag: Boolean,
)

/** The store TimestampedFetch forwards to. */
interface SinceFetchStore {
    suspend fun fetchSince(timestamp: Long): Any?

    suspend fun syncSince(timestamp: Long): Any?
}

/** The owner TimestampedFetch reads its store from. */
interface PendingFetch {
    val dataStore: SinceFetchStore
}

/** A UI event ShowSnackbarAction is one of. */
interface SnackbarAction

/** The reason ShowSnackbarAction names. */
object SnackbarReason

/** A source of rates that WorkerTask's kind 0 runs; [DefaultRateSource] is the one it fetches. */
interface RateSource

/** The rate source WorkerTask's kind 0 casts to and fetches from. */
fun interface DefaultRateSource : RateSource {
    fun fetch()
}

/** A task WorkerTask's kind 1 starts. */
fun interface Starter {
    fun start()
}

/** A task WorkerTask's kind 3 refreshes. */
fun interface Refresher {
    fun refresh()
}
