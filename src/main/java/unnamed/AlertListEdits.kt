package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule

object AlertListEdits {
    /** A trigger of [rule]: every stored rule with id [alertId] becomes [rule]. */
    @JvmStatic
    fun replaceAlert(alerts: List<AlertRule>, alertId: String, rule: AlertRule): Pair<AlertEvaluationOutcome, List<AlertRule>> =
        Pair(AlertTriggered(rule), alerts.map { if (it.id == alertId) rule else it })
}
