/*
 * Exercises the alert repository's rules on the kit's shared store. Invalid rules are rejected
 * with a typed error before anything is stored. The saveAlert checks are traced through notify
 * modes: Cooldown re-fires only after its full interval, and Once fires a single time and then
 * switches itself off. Without premium, only the newest rule is evaluated. An edit through save
 * keeps the stored enabled flag and clears the trigger state. Each saveAlert call passes the rule
 * id, a pair key, a rate and a time in milliseconds.
 */
package com.selvirix.rateglance.alert

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.alert.AlertTestKit.Companion.rule
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AlertDisabled
import unnamed.AlertNotNewest
import unnamed.AlertOperationResult
import unnamed.AlertPairMismatch
import unnamed.AlertSuppressed
import unnamed.AlertTriggered
import unnamed.InvalidRule
import unnamed.RuleError

@RunWith(RobolectricTestRunner::class)
class AlertRulesTest {
    private val kit = AlertTestKit(ApplicationProvider.getApplicationContext<Context>())
    private val alerts = kit.alerts

    /**
     * A result that is not Success throws ClassCastException here, which fails the test.
     */
    private val AlertOperationResult<*>.outcome get() = (this as AlertOperationResult.Success<*>).value

    @Test
    fun invalidRulesAreRefusedBeforeAnythingIsStored() = runBlocking {
        // Each rule breaks one rule: an unknown target code, a target equal to the USD source, a
        // zero or NaN threshold, the Cross condition, the Always mode, or a 30-minute cooldown (60
        // is accepted below).
        val cases = listOf(
            RuleError.UNKNOWN_CURRENCY to rule("x", 1.0, to = "XXX"),
            RuleError.SAME_CURRENCY to rule("x", 1.0, to = "USD"),
            RuleError.INVALID_THRESHOLD to rule("x", 0.0),
            RuleError.INVALID_THRESHOLD to rule("x", Double.NaN),
            RuleError.UNSUPPORTED_CONDITION to rule("x", 1.0, AlertCondition.Cross),
            RuleError.UNSUPPORTED_NOTIFY_MODE to rule("x", 1.0, mode = NotifyMode.Always),
            RuleError.INVALID_COOLDOWN to rule("x", 1.0, mode = NotifyMode.Cooldown, cooldownMinutes = 30),
        )
        // A refusal is InvalidRule itself, not a Success wrapping it.
        for ((error, rule) in cases) assertEquals(InvalidRule(error), alerts.evaluateAlert(rule, null))
        // No refused rule reached the store.
        assertEquals(emptyList<Any>(), alerts.observeAll().first())
    }

    @Test
    fun cooldownNotifiesAgainOnlyAfterItsIntervalAndOnceSwitchesItselfOff() = runBlocking {
        kit.grantPremium()
        alerts.evaluateAlert(rule("c", 150.0, mode = NotifyMode.Cooldown, cooldownMinutes = 60), null)
        alerts.evaluateAlert(rule("o", 150.0, mode = NotifyMode.Once), null)
        val t = 1_000_000L

        assertTrue(alerts.saveAlert("c", "USD_JPY", 151.0, t).outcome is AlertTriggered)
        // 60 minutes is 3,600,000 ms, so t + 3,599,999 lies 1 ms inside the pause and is
        // suppressed; t + 3,600,000 below fires again.
        assertEquals(AlertSuppressed, alerts.saveAlert("c", "USD_JPY", 151.0, t + 3_599_999).outcome)
        assertTrue(alerts.saveAlert("c", "USD_JPY", 151.0, t + 3_600_000).outcome is AlertTriggered)

        // The rule watches USD/JPY, so a USD_EUR rate is a mismatch and does not use up the Once
        // rule.
        assertEquals(AlertPairMismatch, alerts.saveAlert("o", "USD_EUR", 151.0, t).outcome)
        val fired = alerts.saveAlert("o", "USD_JPY", 151.0, t).outcome as AlertTriggered
        // The triggered result carries the rule already disabled.
        assertEquals(false, fired.rule.enabled)
        assertEquals(AlertDisabled, alerts.saveAlert("o", "USD_JPY", 151.0, t + 1).outcome)
    }

    @Test
    fun withoutTheFeatureOnlyTheNewestEnabledRuleIsEvaluated() = runBlocking {
        // Both rules are stored with premium; dropping to Free afterwards leaves them both
        // enabled.
        kit.grantPremium()
        alerts.evaluateAlert(rule("old", 150.0, createdAtMs = 1), null)
        alerts.evaluateAlert(rule("new", 150.0, createdAtMs = 2), null)
        kit.entitlement.save(BillingEntitlementState.Free)

        // The older enabled rule is skipped because the newer one, with createdAtMs 2, wins.
        assertEquals(AlertNotNewest, alerts.saveAlert("old", "USD_JPY", 151.0, 1L).outcome)
        assertTrue(alerts.saveAlert("new", "USD_JPY", 151.0, 1L).outcome is AlertTriggered)
    }

    @Test
    fun anEditKeepsTheEnabledFlagAndStartsTheTriggerAfresh() = runBlocking {
        // Fresh cached rates keep a background refresh from replacing the store during the test.
        kit.ratesPerUsd("JPY" to 151.0)
        alerts.evaluateAlert(rule("e", 150.0), null)
        // A rate of 151 against an Above 150 rule triggers, which sets the trigger state that the
        // edit must clear.
        alerts.saveAlert("e", "USD_JPY", 151.0, 1L)
        alerts.setAlertEnabled("e", false)

        // The copy asks for enabled = true, but the stored false is kept.
        alerts.save(rule("e", 155.0).copy(enabled = true))
        val edited = alerts.observeAll().first().single()
        assertEquals(155.0, edited.threshold, 0.0)
        assertEquals(false, edited.enabled)
        // The trigger state is reset, so the edited threshold is judged from scratch.
        assertNull(edited.lastTriggerArmed)
    }
}
