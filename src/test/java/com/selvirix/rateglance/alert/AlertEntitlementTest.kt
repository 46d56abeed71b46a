/*
 * Checks the free limit on alert rules and how the feature lifts and restores it. A free user
 * keeps one rule, and a second is answered with a limit outcome; premium admits it. When the
 * entitlement drops back to Free while the app's startup task watches the feature, the guard
 * leaves only the later-created rule enabled. The kit's entitlement and alert repositories share
 * one DataStore, so a saved entitlement changes at once what the alert repository allows.
 */
package com.selvirix.rateglance.alert

import com.selvirix.rateglance.phone.PhoneApplication
import unnamed.ApplicationStartupTask
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.alert.AlertTestKit.Companion.rule
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.phone.data.billing.AlertPremiumGuard_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AlertLimitReached
import unnamed.AlertOperationResult
import unnamed.RulesUpdated

@RunWith(RobolectricTestRunner::class)
class AlertEntitlementTest {
    private val kit = AlertTestKit(ApplicationProvider.getApplicationContext<Context>())
    /**
     * A stored change and a refusal over the limit both come back as Success; only the outcome
     * they carry differs.
     */
    private val updated = AlertOperationResult.Success(RulesUpdated)
    private val refused = AlertOperationResult.Success(AlertLimitReached)

    @Test
    fun aSecondRuleNeedsTheAlertsFeatureAndLosingItLeavesTheNewestRunning() = runBlocking {
        val alerts = kit.alerts
        assertEquals(updated, alerts.evaluateAlert(rule("a", 150.0, createdAtMs = 1), null))
        assertEquals(refused, alerts.evaluateAlert(rule("b", 160.0, createdAtMs = 2), null))

        kit.grantPremium()
        assertEquals(updated, alerts.evaluateAlert(rule("b", 160.0, createdAtMs = 2), null))

        val guard = AlertPremiumGuard_Factory.newInstance(kit.entitlement, alerts)
        // The app's watch of the feature (its startup task) hands each change to the guard.
        val watching = launch { ApplicationStartupTask(PhoneApplication().apply { alertPremiumGuard = guard }).alertGuard() }
        // Waits until the feature reads as granted, so the Free saved below is a change that the
        // watch can see.
        kit.entitlement.observeFeatureAccess(PremiumFeature.ALERTS).first { it }
        // runBlocking runs everything on one thread, so these yields give the launched watch turns
        // to reach its collection before Free is saved.
        repeat(5) { yield() }

        kit.entitlement.save(BillingEntitlementState.Free)
        withTimeout(20_000) { alerts.observeAll().first { rules -> rules.count { it.enabled } == 1 } }
        // runBlocking waits for its children, so the watch must be cancelled or the test never
        // returns.
        watching.cancel()
        assertEquals(mapOf("a" to false, "b" to true), alerts.observeAll().first().associate { it.id to it.enabled })
        // Re-enabling the older rule without the feature is refused as over the limit.
        assertEquals(refused, alerts.setAlertEnabled("a", true))
    }
}
