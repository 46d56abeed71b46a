package unnamed

import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl
import com.selvirix.rateglance.shared.domain.model.AlertRule

/** The pair's rate now, which AlertRuleSyncCoroutine hands on with the rule. */
val AlertEditUiState.threshold: Double? get() = currentRate

/** The repository's rule store as AlertRuleSyncCoroutine's save reads it. */
internal val AlertRuleRepositoryImpl.dataSource: AlertRuleRepositoryImpl get() = this

internal fun AlertRuleRepositoryImpl.observeAlerts() = observeAll()

/** Adds a new [rule]; [currentValue] arms a hysteresis rule already met. */
internal suspend fun AlertRuleRepositoryImpl.createAlert(rule: AlertRule, currentValue: Double?) = evaluateAlert(rule, currentValue)

/** An edited [rule] to store in place of the one with its id. */
class UpdateAlertRequest(val rule: AlertRule, val currentValue: Double?)

sealed interface UpdateResult
data object UpdateSucceeded : UpdateResult
data object UpdateFailed : UpdateResult
data class UpdateInvalid(val error: RuleError) : UpdateResult

internal suspend fun AlertRuleRepositoryImpl.updateAlert(request: UpdateAlertRequest): UpdateResult = when (val result = save(request.rule)) {
    is AlertOperationResult.Success -> UpdateSucceeded
    is InvalidRule -> UpdateInvalid(result.error)
    else -> UpdateFailed
}
