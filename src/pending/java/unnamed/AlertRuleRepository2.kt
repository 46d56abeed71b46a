package unnamed

import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.flow.first

/**
 * 报警规则入口：校验规则、读取付费权限后交给 [RateRepository] 执行。
 */
internal class AlertRuleRepository2(
    private val repository: RateRepository,
    private val featureGate: EntitlementRepository,
) : AlertRuleRepository {
    override suspend fun evaluateAlert(
        rule: AlertRule,
        currentValue: Double?,
    ): AlertOperationResult<AlertEvaluationOutcome> {
        // Validation runs before the entitlement lookup, so an invalid rule returns InvalidRule
        // without reading featureGate.
        val validationError = RuleValidator.validate(rule)
        if (validationError != null) {
            return AlertOperationResult.InvalidRule(validationError)
        }
        // first() takes the current access value once rather than keeping a subscription.
        val premiumAccess = featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first()

        // Clears stored trigger and refresh state from the incoming rule; only the hysteresis
        // check below can set armed again.
        val transientRule = rule.copy(
            lastTriggerArmed = null,
            nextAutomaticRefreshAtMs = null,
        )
        // 滞回模式下，当前值已满足条件时先把触发状态置为已就绪。
        val armedRule = if (
            transientRule.notifyMode == NotifyMode.Hysteresis &&
            currentValue != null &&
            currentValue.isFinite() &&
            transientRule.condition.matches(currentValue, transientRule.threshold)
        ) {
            transientRule.copy(lastTriggerArmed = true)
        } else {
            // A null, NaN or infinite value, or a non-hysteresis mode, leaves the rule unarmed.
            transientRule
        }
        return repository.runAndAwait(RuleEvaluation(armedRule, premiumAccess, 1))
    }

    /**
     * Entitlement is read again on every save.
     */
    override suspend fun saveAlert(
        ruleId: String,
        billableRuleId: String?,
        price: Double,
        timestamp: Long,
    ): AlertOperationResult<AlertEvaluationOutcome> =
        repository.runAndAwait(
            AlertRuleEvaluator(
                ruleId = ruleId,
                symbol = billableRuleId,
                price = price,
                multiAlertEnabled = featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first(),
                timestamp = timestamp,
            ),
        )

    override suspend fun setAlertEnabled(
        ruleId: String,
        enabled: Boolean,
    ): AlertOperationResult<AlertEvaluationOutcome> {
        val premiumAccess = featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first()
        return repository.runAndAwait(AlertEnabledChange(ruleId, enabled, premiumAccess, 0))
    }
}
