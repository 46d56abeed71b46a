/*
 * Checks alert rules, reads whether the ALERTS feature is open, and hands each change to
 * RateDataStore.runAndAwait, which applies it in one DataStore edit and wraps the outcome in an
 * AlertOperationResult. A rule whose id is not stored goes through evaluateAlert, which drops any
 * trigger state the caller sent; a stored one goes through editedRule, which keeps its trigger
 * state unless a field that decides triggering changed. The current value comes from latestRate, a
 * cross rate from the cached USD table, so it is null before the first successful refresh.
 */
package com.selvirix.rateglance.data.repository

import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import unnamed.AlertEnabledChange
import unnamed.AlertEvaluationOutcome
import unnamed.AlertOperationResult
import unnamed.AlertRuleEvaluator
import unnamed.AlertRuleRepository
import unnamed.EntitlementRepository
import unnamed.RatesEngine
import unnamed.RuleEvaluation
import unnamed.RuleNotFound
import unnamed.RuleValidator
import unnamed.RulesUpdated
import unnamed.matches

/**
 * 报警规则入口：校验规则、读取付费权限后交给 [RateDataStore] 执行。
 */
internal class AlertRuleRepositoryImpl(
    private val repository: RateDataStore,
    private val featureGate: EntitlementRepository,
) : AlertRuleRepository {
    override suspend fun evaluateAlert(
        rule: AlertRule,
        currentValue: Double?,
    ): AlertOperationResult<AlertEvaluationOutcome> {
        val validationError = RuleValidator.validate(rule)
        if (validationError != null) {
            return AlertOperationResult.InvalidRule(validationError)
        }
        // Premium access is read once, before the edit starts; a change during the edit is not
        // seen by it.
        val premiumAccess = featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first()

        // A new rule starts with no trigger state, whatever the caller put in it.
        val transientRule = rule.copy(
            lastTriggerArmed = null,
            lastNotifiedMs = null,
        )
        // 滞回模式下，当前值已满足条件时先把触发状态置为已就绪。
        val armedRule = if (
            transientRule.notifyMode == NotifyMode.Hysteresis &&
            currentValue != null &&
            currentValue.isFinite() &&
            transientRule.condition.matches(currentValue, transientRule.threshold)
        ) {
            // Hysteresis only: when condition.matches(currentValue, threshold) already holds, the
            // rule starts armed; a null or non-finite value leaves it unarmed.
            transientRule.copy(lastTriggerArmed = true)
        } else {
            transientRule
        }
        return repository.runAndAwait(RuleEvaluation(armedRule, premiumAccess, 1))
    }

    override suspend fun saveAlert(
        ruleId: String,
        billableRuleId: String?,
        price: Double,
        timestamp: Long,
    ): AlertOperationResult<AlertEvaluationOutcome> =
        repository.runAndAwait(
            AlertRuleEvaluator(
                ruleId,
                billableRuleId,
                price,
                featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first(),
                timestamp,
            ),
        )

    override suspend fun setAlertEnabled(
        ruleId: String,
        enabled: Boolean,
    ): AlertOperationResult<AlertEvaluationOutcome> {
        val premiumAccess = featureGate.observeFeatureAccess(PremiumFeature.ALERTS).first()
        return repository.runAndAwait(AlertEnabledChange(ruleId, enabled, premiumAccess, 0))
    }

    override fun observeAll(): Flow<List<AlertRule>> = repository.observeAlertRules()

    override suspend fun latestRate(from: String, to: String): Double? =
        repository.readCachedUsdTable()?.let { RatesEngine.crossRate(it.rates, from, to) }

    override suspend fun save(rule: AlertRule): AlertOperationResult<AlertEvaluationOutcome> {
        // Whether the id exists is read outside the edit; if the rule is removed before the edit
        // runs, editedRule answers RuleNotFound.
        if (observeAll().first().none { it.id == rule.id }) return evaluateAlert(rule, latestRate(rule.from, rule.to))
        RuleValidator.validate(rule)?.let { return AlertOperationResult.InvalidRule(it) }
        val currentValue = latestRate(rule.from, rule.to)
        // The rate is read before the edit, so the transform itself does no I/O.
        return repository.runAndAwait { rules -> editedRule(rules, rule, currentValue) }
    }

    override suspend fun delete(ruleId: String): AlertOperationResult<Unit> = repository.runAndAwait { rules ->
        val kept = rules.filter { it.id != ruleId }
        // Null when no rule had that id, so the stored list is kept and the result is still a
        // success.
        Pair(Unit, kept.takeIf { it.size != rules.size })
    }

    /**
     * The stored rules with [rule] in place of the one with its id. The enabled flag stays as
     * stored; the trigger state stays too unless the pair, condition, threshold or notify
     * settings changed, and then it starts afresh (armed when a hysteresis rule is met now).
     */
    private fun editedRule(rules: List<AlertRule>, rule: AlertRule, currentValue: Double?): Pair<AlertEvaluationOutcome, List<AlertRule>?> {
        // RuleNotFound with null leaves the stored rules untouched.
        val stored = rules.firstOrNull { it.id == rule.id } ?: return Pair(RuleNotFound, null)
        // Only these fields decide whether the trigger state survives; the name and other fields
        // can change without a reset.
        val unchanged = stored.from == rule.from && stored.to == rule.to && stored.condition == rule.condition &&
            stored.threshold == rule.threshold && stored.notifyMode == rule.notifyMode &&
            stored.cooldownMinutes == rule.cooldownMinutes
        val patched = when {
            // Enabled is always taken from the stored rule, so saving never toggles it;
            // setAlertEnabled does that.
            unchanged -> rule.copy(enabled = stored.enabled, lastTriggerArmed = stored.lastTriggerArmed, lastNotifiedMs = stored.lastNotifiedMs)
            rule.notifyMode == NotifyMode.Hysteresis && currentValue != null && currentValue.isFinite() &&
                rule.condition.matches(currentValue, rule.threshold) ->
                rule.copy(enabled = stored.enabled, lastTriggerArmed = true, lastNotifiedMs = null)
            else -> rule.copy(enabled = stored.enabled, lastTriggerArmed = null, lastNotifiedMs = null)
        }
        // map keeps every rule at its stored position.
        return Pair(RulesUpdated, rules.map { if (it.id == rule.id) patched else it })
    }
}
