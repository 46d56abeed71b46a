package unnamed

import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The load states [StatusMessageEmitter] tells apart. */
object IdleState : LoadState

class LoadingState : LoadState

object SuccessState : LoadState

object ErrorState : LoadState

object EmptyState : LoadState

object NoneState : LoadState

/** `showSnackbar(text)` as compiled code calls it, resuming [continuation]; COROUTINE_SUSPENDED while it shows. */
object SchedulerState {
    @JvmStatic
    fun show(host: SnackbarHostState, text: String, unused: Int, continuation: Continuation<Any?>, mask: Int): Any? {
        val show: suspend () -> Any? = { host.showSnackbar(text) }
        return show.startCoroutineUninterceptedOrReturn(continuation)
    }
}
