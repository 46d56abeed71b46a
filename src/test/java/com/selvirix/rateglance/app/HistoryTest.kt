/*
 * Runs the history tab through the whole app, against the daily closes that TestServer serves for
 * the USD to EUR pair. The class setup, per-test setUp and tearDown work as in CalculatorTest.
 * Each test starts the app, taps the History tab and waits for the newest close's date to appear
 * before acting. The tests cover the point count for two ranges, sharing, touch inspection of the
 * chart, picking a date, refreshing, and the rotate hint. The shows helper reads the unmerged tree
 * so that texts nested in the chart's labels count.
 */
package com.selvirix.rateglance.app

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.centerRight
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import android.content.Intent
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The history tab from the app's start, over the stand-in's daily closes (2026-12-08 to 2026-12-15). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h1400dp")
class HistoryTest {
    /**
     * Runs once for the class; setUp later resets the server again before each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            // No soft update prompt: its dialog could come up over another one, and Compose never idles with two.
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    /**
     * Holds no activity of its own; AppLaunch.start supplies the screen it finds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Setup is marked done before each launch, so the app opens on the tabs rather than on
     * onboarding.
     */
    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.connectNetwork(AppLaunch.app)
        AppLaunch.setupDone()
    }

    /**
     * Clears WorkManager after each test, whether it passed or failed.
     */
    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    private fun shows(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Counts the nodes tagged history_point in the merged tree, one for each close drawn.
     */
    private fun points() = compose.onAllNodes(hasTestTag("history_point")).fetchSemanticsNodes().size

    @Test
    fun historyShowsTheServedDailyPointsAndARangeChangeReloadsThem() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        // USD to EUR, the stored conversion pair: the last seven closes, newest 0.9188.
        compose.waitUntil(20_000) { shows("2026-12-15") }
        // The default range draws seven closes, and the oldest served day is not among them.
        assertEquals(7, points())
        assertFalse(shows("2026-12-08"))
        compose.onNodeWithText("0.9188").assertExists()

        // The one-month range reaches back far enough to take in the oldest served close, which
        // gives eight points.
        compose.onNodeWithText("1M").performClick()
        compose.waitUntil(20_000) { shows("2026-12-08") }
        assertEquals(8, points())
    }

    @Test
    fun sharingTheSummaryOpensTheChooserWithThePairsLastRate() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        // The chooser is only checked once Robolectric has recorded a started activity, since
        // sharing may start it asynchronously.
        compose.onNodeWithContentDescription("Share").performClick()
        compose.waitUntil(20_000) { shadowOf(AppLaunch.app).peekNextStartedActivity() != null }
        val chooser = shadowOf(AppLaunch.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text is in EXTRA_TEXT;
        // the !! fails the test at once if either is missing.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the assertion message, so a failure prints everything that was
        // shared.
        assertTrue(text, text.contains("1 USD = 0.9188 EUR"))
    }

    @Test
    fun touchingTheChartInspectsTheNearestClose() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        // A tap at the chart's right edge lands nearest the newest close.
        compose.onNodeWithTag("history_chart").performTouchInput { down(centerRight); up() }
        // The inspected label is the date, two spaces, then the close.
        compose.onNodeWithTag("history_inspected").assertTextEquals("2026-12-15  0.9188")
    }

    @Test
    fun pickingADateShowsThatDaysRate() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        compose.onNodeWithContentDescription("Search date").performClick()
        // Picks the 13th in the date picker dialog.
        compose.onNodeWithText("13").performClick()
        // OK is limited to the dialog because the rotate hint shows its own OK button on the same
        // screen.
        compose.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        // The close served for the picked day is 0.9182.
        compose.onNodeWithText("1 USD = 0.9182 EUR").assertExists()
    }

    @Test
    fun refreshingTheChartFetchesTheHistoryAgain() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        // Requests to both hosts are summed, so a refetch counts whichever host answers it.
        val before = TestServer.server.requests("primary") + TestServer.server.requests("fallback")
        compose.onNodeWithContentDescription("Refresh").performClick()
        compose.waitUntil(20_000) { TestServer.server.requests("primary") + TestServer.server.requests("fallback") > before }
        // The newest close appearing again shows that the refetched history was drawn.
        compose.waitUntil(20_000) { shows("2026-12-15") }
    }

    @Test
    fun theRotateHintPutAwayStaysAwayForTheVisitOrForGood() {
        AppLaunch.start()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        // "OK" puts it away for this visit, a date search's result included.
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithContentDescription("Search date").performClick()
        compose.onNodeWithText("13").performClick()
        compose.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("1 USD = 0.9182 EUR").assertExists()
        assertFalse(shows("Turn your phone sideways for a larger chart"))

        // Leaving for Calculator and coming back starts a new visit, and the hint is back, because
        // its Don't show again button is found.
        compose.onNodeWithContentDescription("Calculator").performClick()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        compose.onNodeWithText("Don't show again").performClick()
        assertFalse(shows("Turn your phone sideways for a larger chart"))
        // After Don't show again, the hint stays away on the next visit too.
        compose.onNodeWithContentDescription("Calculator").performClick()
        compose.onNodeWithContentDescription("History").performClick()
        compose.waitUntil(20_000) { shows("2026-12-15") }
        assertFalse(shows("Turn your phone sideways for a larger chart"))
    }
}
