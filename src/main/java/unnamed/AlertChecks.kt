@file:JvmName("AlertChecks")

package unnamed

import androidx.work.ListenableWorker.Result
import kotlinx.coroutines.flow.first

/**
 * One alert check: refreshes the rates (subject to the background throttle), then evaluates
 * every enabled rule against its pair's cached rate and posts a notification for each trigger.
 */
suspend fun checkAlerts(
    alertRuleRepository: AlertRuleRepository,
    exchangeRateRepository: EntitlementRepository,
    alertNotifier: Notifier,
    nowMs: Long,
): Result {
    val rules = alertRuleRepository.observeAll().first().filter { it.enabled }
    if (rules.isEmpty()) return Result.success()
    exchangeRateRepository.refreshRates(RefreshRequest.BACKGROUND_PERIODIC)
    for (rule in rules) {
        val rate = alertRuleRepository.latestRate(rule.from, rule.to) ?: continue
        val result = alertRuleRepository.saveAlert(rule.id, rule.pairKey, rate, nowMs)
        val outcome = (result as? AlertOperationResult.Success)?.value
        if (outcome is AlertTriggered) alertNotifier.post(outcome.rule, rate)
    }
    return Result.success()
}
