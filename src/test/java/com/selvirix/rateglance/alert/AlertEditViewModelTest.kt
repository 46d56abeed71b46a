/*
 * Builds AlertEditViewModel through its generated factory over the kit's alert repository,
 * entitlement and notification permission gate, and keeps each one in ViewModelRule, whose Main is
 * an unconfined test dispatcher. A new rule is opened with an empty SavedStateHandle and an
 * existing one with its `rule_id`. The save helper subscribes to the one-off events before saving
 * and returns the first event it gets. The tests check storing and reloading a rule, refusing a
 * bad threshold or cooldown without storing anything, and refusing a second rule until premium is
 * granted.
 */
package com.selvirix.rateglance.alert

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.ViewModelRule
import com.selvirix.rateglance.alert.AlertTestKit.Companion.rule
import com.selvirix.rateglance.phone.notification.AndroidNotificationPermissionVmGate_Factory
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel_Factory
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ErrorMessage
import unnamed.InvalidRateMessage
import unnamed.LoadStatus
import unnamed.MessageEvent
import unnamed.RejectedMessage
import unnamed.RuleError
import unnamed.SavedEvent

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AlertEditViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val kit = AlertTestKit(context)

    @get:Rule val viewModels = ViewModelRule(UnconfinedTestDispatcher())

    /** The view model as the app's component builds it, for the route's `rule_id` (null = new rule). */
    private fun editor(ruleId: String?): AlertEditViewModel {
        val gate = AndroidNotificationPermissionVmGate_Factory.newInstance(context, kit.store)
        val handle = SavedStateHandle(if (ruleId == null) emptyMap() else mapOf("rule_id" to ruleId))
        return viewModels.keep(
            AlertEditViewModel_Factory.create(Provider { handle }, Provider { kit.alerts }, Provider { kit.entitlement }, Provider { gate }).get(),
        )
    }

    /** Saves with [threshold] and returns the first event the screen gets. */
    private suspend fun CoroutineScope.save(vm: AlertEditViewModel, threshold: String): Any {
        val events = mutableListOf<Any>()
        // Launched on Unconfined, the collector is subscribed before setThresholdText and save
        // run, so their first event lands in events.
        val collector = launch(Dispatchers.Unconfined) { vm.events.toList(events) }
        vm.setThresholdText(threshold)
        vm.save()
        // Polls every 10 ms; if no event arrives within 20 s, withTimeout throws and the test
        // fails.
        withTimeout(20_000) { while (events.isEmpty()) delay(10) }
        // Cancelling ends the collection; otherwise the launched child would keep the test's
        // runBlocking open until the events flow completes.
        collector.cancel()
        return events.first()
    }

    @Test
    fun aNewRuleIsSavedThroughTheRepositoryAndAnExistingOneLoadsByItsId() = runBlocking {
        val vm = editor(null)
        vm.setCondition(AlertCondition.Below)
        vm.setNotifyMode(NotifyMode.Cooldown)
        vm.setThrottleMinutes(240)
        // The comma-decimal text "1,5" is accepted and stored as 1.5, as the next assertions read
        // back.
        assertTrue(save(vm, "1,5") is SavedEvent)

        val stored = kit.alerts.observeAll().first().single()
        assertEquals(1.5 to 240, stored.threshold to stored.cooldownMinutes)
        assertEquals(AlertCondition.Below, stored.condition)

        // A second editor for the stored id loads it; its state is read only once loadStatus
        // reaches Ready, and the threshold comes back as "1.5" on the default USD/JPY pair.
        val state = withTimeout(20_000) { editor(stored.id).state.first { it.loadStatus == LoadStatus.Ready } }
        assertEquals(listOf("1.5", "USD", "JPY"), listOf(state.thresholdText, state.from, state.to))
        assertEquals(NotifyMode.Cooldown to 240, state.notifyMode to state.cooldownMinutes)
    }

    @Test
    fun anInvalidThresholdOrCooldownIsRefusedWithItsError() = runBlocking {
        val vm = editor(null)
        // A threshold of 0 is refused with InvalidRateMessage, and a 30-minute cooldown is refused
        // with INVALID_COOLDOWN even though 150 is a valid threshold.
        assertEquals(MessageEvent(InvalidRateMessage), save(vm, "0"))
        vm.setNotifyMode(NotifyMode.Cooldown)
        vm.setThrottleMinutes(30)
        assertEquals(MessageEvent(ErrorMessage(RuleError.INVALID_COOLDOWN)), save(vm, "150"))
        assertEquals(emptyList<Any>(), kit.alerts.observeAll().first())
    }

    @Test
    fun withoutAlertsASecondRuleIsRefusedUntilGranted() = runBlocking {
        // One rule is stored directly, so the editor's next new rule would be the second.
        kit.alerts.evaluateAlert(rule("a", 150.0), null)

        assertEquals(MessageEvent(RejectedMessage), save(editor(null), "140"))
        assertEquals(1, kit.alerts.observeAll().first().size)

        // With premium granted, the same "140" save goes through and two rules are stored.
        kit.grantPremium()
        assertTrue(save(editor(null), "140") is SavedEvent)
        assertEquals(2, kit.alerts.observeAll().first().size)
    }
}
