/*
 * Runs the first-run flow: without setupDone, the app opens on onboarding. One test adds CHF in
 * the currency picker, continues, starts free, and checks both that the Calculator tab is selected
 * and that CHF was stored. The other test goes straight to the free start page and taps restore.
 * With no billing service there, it expects a failure toast. The 891dp-tall screen means the free
 * start buttons may need scrolling into view. tearDown clears WorkManager after each test.
 */
package com.selvirix.rateglance.app

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.selvirix.rateglance.phone.PhoneApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import com.selvirix.rateglance.data.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h891dp")
class OnboardingTest {
    companion object {
        /** The stand-in server runs, without the soft update prompt, whose dialog would sit over the picker's. */
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    /**
     * No activity is launched by the rule; AppLaunch.start provides it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Polls the merged tree for up to 20 s until a node with exactly this text exists.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aFirstRunPicksCurrenciesAndStartingFreeLandsOnTheCalculatorWithThem() {
        AppLaunch.start()
        waitForText("Your currencies")
        compose.onNodeWithText("Add currency").performClick()
        // The picker's row shows the code, two spaces, then the name.
        waitForText("CHF  Swiss Franc")
        compose.onNodeWithText("CHF  Swiss Franc").performClick()
        // The chosen name showing on the list page confirms the pick before continuing.
        waitForText("Swiss Franc")
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Get started").fetchSemanticsNodes().isNotEmpty() }
        // Scrolled into view first, since the button can sit below the fold on this screen height.
        compose.onNodeWithTag("onboarding-free-start-primary").performScrollTo().performClick()

        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Calculator").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Calculator").assertIsSelected()
        // Reads only the first emission of the stored currencies.
        assertTrue("CHF" in runBlocking { AppLaunch.app.rateDataStore.observeCurrencies().first() })
    }

    @Test
    fun restoreOnTheFreeStartPageSaysPlayCouldNotBeAskedWhenThereIsNoBillingService() {
        AppLaunch.start()
        // The picker is skipped: the first Continue leads straight to the free start page.
        waitForText("Continue")
        compose.onNodeWithText("Continue").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("onboarding-free-start-restore").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("onboarding-free-start-restore").performScrollTo().performClick()

        // Waits until any toast has shown, then checks its exact text.
        compose.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not restore purchases", ShadowToast.getTextOfLatestToast())
    }
}
