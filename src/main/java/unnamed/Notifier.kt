package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule

/** Posts rate alert notifications. */
interface Notifier {
    /** Shows that [rule] was met at [currentRate]; false when notifications are off or refused. */
    suspend fun post(rule: AlertRule, currentRate: Double): Boolean
}
