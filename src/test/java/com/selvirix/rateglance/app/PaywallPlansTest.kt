/*
 * Runs the paywall with Play's plans in place: PlayBillingStandIn is installed as a Robolectric
 * shadow and sells the products of its data file. openPaywall reaches the paywall through Settings
 * and its Free card. until drains the main looper on every poll, so callbacks posted by the
 * billing shadow are delivered before each check. One test checks the listed prices and that a
 * purchase flow ending without a purchase keeps the app free. The other hands a purchase straight
 * to the app, then tries a restore, and expects the signature gate to refuse it both times.
 * premium reads the ALERTS access flag as the sign of premium.
 */
package com.selvirix.rateglance.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.billing.BillingEvent
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.phone.PhoneApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.PlayBillingStandIn

/** The paywall with Play's plans: Play billing is the stand-in of `stubs/`, which sells the products of its data file. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PhoneApplication::class,
    qualifiers = "w411dp-h891dp",
    shadows = [PlayBillingStandIn::class],
)
class PaywallPlansTest {
    /**
     * Runs once for the class, turning off the soft update reminder.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    /**
     * The rule launches nothing; AppLaunch.start does.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Runs the main looper's queued tasks before each check within the 20 s limit.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitFor(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Blocks for the first value of the ALERTS access flag.
     */
    private fun premium() = runBlocking { AppLaunch.app.rateDataStore.observeFeatureAccess(PremiumFeature.ALERTS).first() }

    /**
     * Marks setup done first so the app opens on its tabs, then goes Settings, Free card, paywall.
     */
    private fun openPaywall() {
        AppLaunch.setupDone()
        AppLaunch.start()
        until { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Free")
        compose.onNodeWithText("Free").performClick()
    }

    @Test
    fun thePaywallShowsPlayPlansAndACancelledPurchaseLeavesTheAppFree() {
        openPaywall()
        waitFor("Premium monthly")
        // The prices come from the shadow's data file; the unmerged tree finds them inside their
        // plan cards.
        compose.onNodeWithText("€14.99", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("€29.99", useUnmergedTree = true).assertExists()

        compose.onAllNodesWithText("Buy").onFirst().performClick()
        // Lets the shadow's purchase result reach the app before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The plans are still on screen and access is unchanged, so nothing was bought.
        compose.onNodeWithText("Premium monthly").assertExists()
        assertFalse(premium())
    }

    @Test
    fun aPurchaseHandedToPlayStillMeetsTheSignatureGate() {
        AppLaunch.setupDone()
        AppLaunch.start()
        val billing = AppLaunch.app.billingManager
        // Waits for the start-up ownership pass to finish, so its events cannot mix with those of
        // the handed purchase.
        until { billing.ownershipReconciledFlow.value }

        // Play tells the app of the purchase; the gate refuses it before anything is saved.
        val events = runBlocking {
            // UNDISPATCHED starts collecting at once on this thread, so the collector is already
            // subscribed when handPurchase runs; take(2) ends the collection after two events.
            val events = async(start = CoroutineStart.UNDISPATCHED) { billing.events.take(2).toList() }
            PlayBillingStandIn.handPurchase(BillingManager.SKU_LIFETIME)
            // Fails after 20 s if the two events never come.
            withTimeout(20_000) { events.await() }
        }
        // The order is Verifying, then RevokedGateFailed.
        assertEquals(listOf(BillingEvent.Verifying, BillingEvent.RevokedGateFailed), events)
        assertFalse(premium())

        // Restoring finds the owned purchase, and the gate refuses it again.
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Free")
        compose.onNodeWithText("Free").performClick()
        waitFor("Restore purchases")
        compose.onNodeWithText("Restore purchases").performClick()
        // Waits for this exact toast, which the restore's refusal shows.
        until { ShadowToast.getTextOfLatestToast() == "The purchase could not be verified" }
        assertFalse(premium())
    }
}
