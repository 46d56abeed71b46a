package unnamed

import com.selvirix.rateglance.domain.model.HistoryPoint
import com.selvirix.rateglance.phone.presentation.history.HistoryRange

/** What the history chart shows: the pair (from, to), the range and its daily closes; none when no history could be had. */
data class HistoryUiState(
    val pair: Pair<String, String>,
    val range: HistoryRange,
    val points: List<HistoryPoint>,
)
