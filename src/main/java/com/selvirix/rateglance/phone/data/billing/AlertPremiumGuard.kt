package com.selvirix.rateglance.phone.data.billing

import com.selvirix.rateglance.domain.model.PremiumFeature
import kotlinx.coroutines.flow.first
import unnamed.AlertRuleRepository
import unnamed.EntitlementRepository
import unnamed.ObservedFlag

/**
 * When the ALERTS feature is lost (premium lapses or is refunded), switches off every enabled
 * rule but the newest, as only one rule may run without it.
 */
class AlertPremiumGuard(
    val repository: EntitlementRepository,
    private val alertRuleRepository: AlertRuleRepository,
) {
    /**
     * One ALERTS access value of the app's watch (ApplicationStartupTask.alertGuard); [lastState]
     * holds the one before it (1 with access) and acts on a change from access to no access.
     */
    suspend fun handle(access: Boolean, lastState: ObservedFlag) {
        if (lastState.value == 1 && !access) {
            val enabled = alertRuleRepository.observeAll().first().filter { it.enabled }
            val newest = enabled.maxByOrNull { it.createdAtMs }
            enabled.filter { it !== newest }.forEach { alertRuleRepository.setAlertEnabled(it.id, false) }
        }
        lastState.value = if (access) 1 else 0
    }
}
