package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule

/** What one transaction over the alert rules decided. */
interface AlertEvaluationOutcome

/** The rule met its condition and may notify; [rule] is the stored rule after the trigger. */
data class AlertTriggered(val rule: AlertRule) : AlertEvaluationOutcome

data object AlertNotFound : AlertEvaluationOutcome

/** The rule is for another pair than the rate evaluated. */
data object AlertPairMismatch : AlertEvaluationOutcome

data object AlertDisabled : AlertEvaluationOutcome

/** Without the ALERTS feature only the newest enabled rule is evaluated. */
data object AlertNotNewest : AlertEvaluationOutcome

data object AlertNotTriggered : AlertEvaluationOutcome

/** Met, but already notified (armed, or within its cooldown). */
data object AlertSuppressed : AlertEvaluationOutcome

/** Another rule is enabled and the ALERTS feature is locked. */
data object AlertLimitReached : AlertEvaluationOutcome

/** An edited rule whose id is no longer stored. */
data object RuleNotFound : AlertEvaluationOutcome

data object RulesUpdated : AlertEvaluationOutcome
