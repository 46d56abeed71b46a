package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule

/**
 * Transaction that adds [rule] to the stored rules (replacing one with its id). Without
 * [multiAlertEnabled] it is refused while another rule is enabled. [kind] is the index the
 * compiler's merged lambda gave it; this class has one body.
 */
class RuleEvaluation(
    private val rule: AlertRule,
    private val multiAlertEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (List<AlertRule>) -> Pair<AlertEvaluationOutcome, List<AlertRule>?> {
    override fun invoke(rules: List<AlertRule>): Pair<AlertEvaluationOutcome, List<AlertRule>?> =
        if (!multiAlertEnabled && rules.any { it.enabled && it.id != rule.id }) {
            Pair(AlertLimitReached, null)
        } else {
            Pair(RulesUpdated, rules.filter { it.id != rule.id } + rule)
        }
}
