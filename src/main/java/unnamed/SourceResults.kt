package unnamed

/** What a data source answered, as [EventMapper] reads it. */
interface SourceResult

class SourceSuccess(@JvmField val data: Any?) : SourceResult

object SourceEmpty : SourceResult

object SourceLoading : SourceResult

object SourceRetrying : SourceResult

object SourceNetworkFailure : SourceResult

object SourceServerFailure : SourceResult

object SourceParseFailure : SourceResult

object SourceOtherFailure : SourceResult

/** What a screen shows for a [SourceResult]. */
interface ViewState

class ReadyState(val data: Any?) : ViewState

/** EventMapper's "empty" view state (its EmptyState; the load state of that name is another class). */
object EmptyViewState : ViewState

object BusyState : ViewState

object FailedState : ViewState
