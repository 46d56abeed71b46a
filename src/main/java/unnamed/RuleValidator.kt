package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.NotifyMode

/** Why a rule cannot be stored. */
enum class RuleError { UNKNOWN_CURRENCY, SAME_CURRENCY, INVALID_THRESHOLD, INVALID_COOLDOWN, UNSUPPORTED_CONDITION, UNSUPPORTED_NOTIFY_MODE }

object RuleValidator {
    /** The first problem of [rule], or null when it can be stored. */
    fun validate(rule: AlertRule): RuleError? = when {
        !Currencies.currencyByCode.containsKey(rule.from) || !Currencies.currencyByCode.containsKey(rule.to) -> RuleError.UNKNOWN_CURRENCY
        rule.from == rule.to -> RuleError.SAME_CURRENCY
        !rule.threshold.isFinite() || rule.threshold <= 0.0 -> RuleError.INVALID_THRESHOLD
        // The evaluator knows the above/below conditions and the hysteresis, cooldown and once modes.
        rule.condition == AlertCondition.Cross -> RuleError.UNSUPPORTED_CONDITION
        rule.notifyMode == NotifyMode.Always -> RuleError.UNSUPPORTED_NOTIFY_MODE
        rule.notifyMode == NotifyMode.Cooldown && rule.cooldownMinutes !in AlertCooldowns.ALLOWED_MINUTES -> RuleError.INVALID_COOLDOWN
        else -> null
    }
}
