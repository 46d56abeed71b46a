package com.selvirix.rateglance.phone.data.billing

import com.selvirix.rateglance.domain.model.PremiumFeature
import kotlinx.coroutines.flow.first
import unnamed.AlertRuleRepository
import unnamed.EntitlementRepository

/**
 * When the ALERTS feature is lost (premium lapses or is refunded), switches off every enabled
 * rule but the newest, as only one rule may run without it.
 */
class AlertPremiumGuard(
    private val exchangeRateRepository: EntitlementRepository,
    private val alertRuleRepository: AlertRuleRepository,
) {
    /** Runs for as long as the caller's scope; acts on each change from access to no access. */
    suspend fun observeEntitlementTransitions() {
        var hadAccess = false
        exchangeRateRepository.observeFeatureAccess(PremiumFeature.ALERTS).collect { access ->
            if (hadAccess && !access) {
                val enabled = alertRuleRepository.observeAll().first().filter { it.enabled }
                val newest = enabled.maxByOrNull { it.createdAtMs }
                enabled.filter { it !== newest }.forEach { alertRuleRepository.setAlertEnabled(it.id, false) }
            }
            hadAccess = access
        }
    }
}
