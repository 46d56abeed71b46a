package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule

/**
 * Transaction that switches the rule [ruleId] on or off. Without [multiAlertEnabled] a rule is
 * switched on only while no other rule is enabled. [kind] is the index the compiler's merged
 * lambda gave it; this class has one body.
 */
class AlertEnabledChange(
    private val ruleId: String,
    private val enabled: Boolean,
    private val multiAlertEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (List<AlertRule>) -> Pair<AlertEvaluationOutcome, List<AlertRule>?> {
    override fun invoke(rules: List<AlertRule>): Pair<AlertEvaluationOutcome, List<AlertRule>?> {
        val rule = rules.firstOrNull { it.id == ruleId } ?: return Pair(AlertNotFound, null)
        if (enabled && !multiAlertEnabled && rules.any { it.enabled && it.id != ruleId }) {
            return Pair(AlertLimitReached, null)
        }
        // A rule switched back on starts afresh, so a Once rule that fired can fire again.
        val changed = when {
            rule.enabled == enabled -> rule
            enabled -> rule.copy(enabled = true, lastTriggerArmed = null, lastNotifiedMs = null)
            else -> rule.copy(enabled = false)
        }
        return Pair(RulesUpdated, rules.map { if (it.id == ruleId) changed else it })
    }
}
