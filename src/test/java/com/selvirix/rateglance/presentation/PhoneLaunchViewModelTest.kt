/*
 * Checks PhoneLaunchViewModel's two one-shot navigation signals: a billing request, which is
 * pending until acknowledged, and an alert rule id taken from the saved-state handle. The view
 * model is built from its factory with a given handle and PaywallLaunchRequest, and it writes the
 * paywall's launch context into that request. The second test copies a handle's contents into a
 * new one with a fresh request, as after process death. This shows that the pending paywall and
 * its context come back from the handle alone once syncPremiumState has run.
 */
package com.selvirix.rateglance.presentation

import androidx.lifecycle.SavedStateHandle
import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel
import com.selvirix.rateglance.phone.presentation.PhoneLaunchViewModel_Factory
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest_Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneLaunchViewModelTest {
    /**
     * Built directly, not kept by a ViewModelRule; this test needs no cleanup.
     */
    private fun viewModel(handle: SavedStateHandle, request: PaywallLaunchRequest): PhoneLaunchViewModel =
        PhoneLaunchViewModel_Factory.create(Provider { handle }, Provider { request }).get()

    @Test
    fun aBillingRequestIsPendingUntilAcknowledgedAndAnAlertIdUntilItIsOpened() {
        // The request is shared with the view model, which stores the launch context on it.
        val request = PaywallLaunchRequest_Factory.create().get()
        val vm = viewModel(SavedStateHandle(), request)

        vm.requestBilling(PaywallLaunchContext.GATED_RATE_LIST_WIDGET)
        assertTrue(vm.billingNavigationPending.value)
        assertEquals(PaywallLaunchContext.GATED_RATE_LIST_WIDGET, request.launchContext)
        vm.acknowledgeBillingNavigation()
        assertFalse(vm.billingNavigationPending.value)

        // The activity puts an alert notification's rule id into the handle.
        vm.savedStateHandle["alert_nav_rule_id"] = "rule-7"
        assertEquals("rule-7", vm.pendingAlertRuleId.value)
        vm.acknowledgeAlertNavigation()
        assertNull(vm.pendingAlertRuleId.value)
    }

    @Test
    fun afterTheProcessIsKilledThePendingPaywallIsRestored() = runBlocking {
        val saved = SavedStateHandle()
        viewModel(saved, PaywallLaunchRequest()).requestBilling(PaywallLaunchContext.GATED_WATCH_FEATURES)

        // A new process: the handle comes back from the saved state, the shared request is new.
        val request = PaywallLaunchRequest()
        // Copying every key and value into a new handle stands for the state Android restores. The
        // request is new, so its launch context can only come from the handle.
        val vm = viewModel(SavedStateHandle(saved.keys().associateWith { saved.get<Any>(it) }), request)
        // The pending flag and context are checked only after this call.
        vm.syncPremiumState()

        assertTrue(vm.billingNavigationPending.value)
        assertEquals(PaywallLaunchContext.GATED_WATCH_FEATURES, request.launchContext)
    }
}
