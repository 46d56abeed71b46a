package com.selvirix.rateglance.phone.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import kotlinx.coroutines.flow.StateFlow

/**
 * What the main activity's intents ask the navigation host to open: the paywall, or an alert
 * rule. Both requests stay in [savedStateHandle] until the host acknowledges them, so they
 * survive the process being killed in between.
 */
class PhoneLaunchViewModel(
    val savedStateHandle: SavedStateHandle,
    private val paywallLaunchRequest: PaywallLaunchRequest,
) : ViewModel() {
    /** True from a billing request until the host has opened the paywall. */
    val billingNavigationPending: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_BILLING_PENDING, false)

    /** The alert rule an intent asked to open; null once the host has opened it. */
    val pendingAlertRuleId: StateFlow<String?> = savedStateHandle.getStateFlow(KEY_ALERT_RULE_ID, null)

    /**
     * Gives the shared paywall request back the paywall a saved billing request asked for: after
     * the process was killed that request starts empty while the pending navigation is restored.
     */
    suspend fun syncPremiumState() {
        val saved = savedStateHandle.get<String>(KEY_BILLING_CONTEXT) ?: return
        if (paywallLaunchRequest.launchContext == null) {
            paywallLaunchRequest.launchContext = PaywallLaunchContext.fromQueryValue(saved)
        }
    }

    fun requestBilling(launchContext: PaywallLaunchContext) {
        paywallLaunchRequest.launchContext = launchContext
        savedStateHandle[KEY_BILLING_CONTEXT] = launchContext.name
        savedStateHandle[KEY_BILLING_PENDING] = true
    }

    fun acknowledgeBillingNavigation() {
        savedStateHandle[KEY_BILLING_PENDING] = false
    }

    fun acknowledgeAlertNavigation() {
        savedStateHandle[KEY_ALERT_RULE_ID] = null
    }

    private companion object {
        /** The key the main activity writes an alert rule id under. */
        const val KEY_ALERT_RULE_ID = "alert_nav_rule_id"
        const val KEY_BILLING_PENDING = "billing_nav_pending"
        const val KEY_BILLING_CONTEXT = "billing_nav_context"
    }
}
