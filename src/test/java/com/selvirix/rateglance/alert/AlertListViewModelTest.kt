/*
 * Drives the alert list view model over the kit's real repositories. Two rules are stored with
 * premium granted, and the test waits until the list shows both. It then toggles one rule and
 * deletes the other through the view model, waiting on uiState after each step. A final check
 * reads the repository directly, so the changes must reach storage and not only the UI state.
 */
package com.selvirix.rateglance.alert

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.alert.AlertTestKit.Companion.rule
import com.selvirix.rateglance.phone.notification.AndroidNotificationPermissionVmGate_Factory
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel_Factory
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.selvirix.rateglance.ViewModelRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AlertListUiState

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AlertListViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val kit = AlertTestKit(context)

    /**
     * The view models in this test are given an unconfined test dispatcher.
     */
    @get:Rule val viewModels = ViewModelRule(UnconfinedTestDispatcher())

    /**
     * The cast trusts that the state's rules hold AlertRule items; a wrong element type fails only
     * where an item is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val AlertListUiState.shown get() = rules as List<AlertRule>

    @Test
    fun theListShowsTogglesAndDeletesTheStoredRules() = runBlocking {
        // Premium is needed here, because without it the second rule would be refused by the free
        // limit.
        kit.grantPremium()
        kit.alerts.evaluateAlert(rule("a", 150.0, createdAtMs = 1), null)
        kit.alerts.evaluateAlert(rule("b", 140.0, AlertCondition.Below, createdAtMs = 2), null)
        val gate = AndroidNotificationPermissionVmGate_Factory.newInstance(context, kit.store)
        val vm = viewModels.keep(AlertListViewModel_Factory.newInstance(kit.alerts, kit.entitlement, gate))

        withTimeout(20_000) {
            // The first states can come before the store is read, so this waits for the state that
            // shows both rules.
            val state = vm.uiState.first { it.shown.size == 2 }
            assertEquals(listOf("a", "b"), state.shown.map { it.id })
            assertTrue(state.isPremium)

            vm.setEnabled("a", false)
            // Waits until rule a shows as off before deleting, so each change is seen in turn.
            vm.uiState.first { s -> !s.shown.first { it.id == "a" }.enabled }
            vm.delete("b")
            assertEquals(listOf("a"), vm.uiState.first { it.shown.size == 1 }.shown.map { it.id })
        }
        // Read outside the timeout, straight from the repository: only rule a is left, and it is
        // disabled.
        assertEquals(listOf(false), kit.alerts.observeAll().first().map { it.enabled })
    }
}
