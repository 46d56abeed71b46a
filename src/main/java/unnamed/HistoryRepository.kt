package unnamed

import com.selvirix.rateglance.domain.model.HistoryPoint

/** Daily rate history of a currency pair. */
interface HistoryRepository {
    /** The last [days] daily closes of [base] in [quote], oldest first; empty when none can be had. */
    suspend fun load(base: String, quote: String, days: Int, forceRefresh: Boolean): List<HistoryPoint>
}
