package unnamed

import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The history view model's refresh task, written from its call in `BooleanSetterAction`
 * (`new HistoryTask(viewModel, null, 0)` launched in the view model's scope).
 */
class HistoryTask(
    val viewModel: HistoryChartViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        viewModel.refresh()
        return Unit
    }
}
