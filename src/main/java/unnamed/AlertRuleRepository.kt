package unnamed

import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.flow.Flow

/**
 * The user's rate alert rules, stored in the app's DataStore. Every change goes through one
 * transaction over the whole list; without the ALERTS feature only one rule may be enabled.
 */
interface AlertRuleRepository {
    /** All rules, in stored order. */
    fun observeAll(): Flow<List<AlertRule>>

    /** Units of [to] per one [from] from the cached rates, or null when either is unknown. */
    suspend fun latestRate(from: String, to: String): Double?

    /** Adds a new [rule]; [currentValue] is the pair's rate now, which arms a hysteresis rule already met. */
    suspend fun evaluateAlert(rule: AlertRule, currentValue: Double?): AlertOperationResult<AlertEvaluationOutcome>

    /** Evaluates the rule [ruleId] of pair [billableRuleId] against [price] at [timestamp]. */
    suspend fun saveAlert(
        ruleId: String,
        billableRuleId: String?,
        price: Double,
        timestamp: Long,
    ): AlertOperationResult<AlertEvaluationOutcome>

    suspend fun setAlertEnabled(ruleId: String, enabled: Boolean): AlertOperationResult<AlertEvaluationOutcome>

    /** Stores an edited rule in place of the one with its id, or adds it when there is none. */
    suspend fun save(rule: AlertRule): AlertOperationResult<AlertEvaluationOutcome>

    suspend fun delete(ruleId: String): AlertOperationResult<Unit>
}
