/*
 * Runs the calculator tab through the whole app under Robolectric, against the rates that
 * TestServer serves, on a 411dp by 1400dp screen. Before the class, the soft update reminder is
 * turned off. Before each test, setUp resets the server, connects the app's network to it and
 * marks setup as done, so the app opens on its tabs. Each test then starts the app with AppLaunch
 * and waits for the first refresh to draw. The helpers poll the semantics tree and return booleans
 * rather than failing, so they can sit inside waitUntil, and tearDown clears the WorkManager state
 * that each launch leaves behind.
 */
package com.selvirix.rateglance.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The calculator tab from the app's start, over the stand-in server (served day 2026-12-15). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h1400dp")
class CalculatorTest {
    /**
     * Runs once, before any test of the class and before the first setUp.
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
     * An empty rule launches no activity itself: AppLaunch.start opens one, and the rule finds
     * whatever Compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The order matters: the server is reset and connected, and setup is marked done, before any
     * test calls AppLaunch.start. OnboardingTest skips setupDone, and there the app opens on the
     * currency picker instead of the tabs.
     */
    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.connectNetwork(AppLaunch.app)
        AppLaunch.setupDone()
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Matching needs both the description and a click action, so a non-clickable label with the
     * same description is never pressed; onNode fails if more than one node matches.
     */
    private fun key(key: String) = compose.onNode(hasContentDescription(key) and hasClickAction()).performClick()

    /**
     * Text is searched anywhere under the row tagged calc_row_<code>. The unmerged tree exposes
     * each nested text node on its own, so one value can be matched without the row's other texts.
     */
    private fun rowShows(code: String, value: String): Boolean =
        compose.onAllNodes(hasText(value) and hasAnyAncestor(hasTestTag("calc_row_$code")), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()

    /** Starts the app on the calculator once the opening refresh has drawn the rates. */
    private fun startCalculator() = AppLaunch.start().also {
        // The EUR row showing 0.9188, the served rate, is the sign that the opening refresh has
        // reached the screen; the scenario is returned so a test can close it.
        compose.waitUntil(20_000) { rowShows("EUR", "0.9188") }
    }

    private fun hasRow(code: String) = compose.onAllNodes(hasTestTag("calc_row_$code")).fetchSemanticsNodes().isNotEmpty()

    private fun shows(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun typingAnAmountConvertsItIntoEachListedCurrencyFromTheServedRates() {
        // 0.9188 EUR and 152.27 JPY per USD, the base row; the refresh on opening fetched them.
        startCalculator()
        // Clearing first makes the three digits form 100 rather than being added to whatever
        // amount the screen opened with.
        key("C")
        key("1")
        key("0")
        key("0")
        // Worked number: 100 × 0.9188 = 91.88. The wait allows for the conversion landing some
        // frames after the last key press.
        compose.waitUntil(20_000) { rowShows("EUR", "91.88") }
        // 100 × 152.27 = 15227, which the row shows with a grouping comma.
        assertTrue(rowShows("JPY", "15,227"))
        // The base row shows the typed amount itself.
        assertTrue(rowShows("USD", "100"))
    }

    @Test
    fun addingAndRemovingACurrencyChangesTheRowsAndSurvivesARestart() {
        // The first launch is kept so it can be closed before the restart that checks persistence.
        val first = startCalculator()
        // The screen's clock runs only as the steps advance it: its timers would keep Compose from ever idling.
        compose.mainClock.autoAdvance = false
        // Each poll advances exactly one frame and then checks, so sheets and animations move
        // forward only while a step is waiting.
        fun step(condition: () -> Boolean) = compose.waitUntil(20_000) { compose.mainClock.advanceTimeByFrame(); condition() }
        compose.onNodeWithText("Add currency").performClick()
        step { compose.onAllNodes(hasTestTag("currency_option_GBP")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("currency_option_GBP").performClick()
        step { hasRow("GBP") }
        compose.onNodeWithContentDescription("Edit currencies").performClick()
        // Edit mode is what exposes a Remove button for each row.
        step { compose.onAllNodes(hasContentDescription("Remove JPY")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Remove JPY").performClick()
        step { !hasRow("JPY") }
        // The first activity has to be closed, and the clock handed back, before the second launch
        // runs on its own.
        first.close()
        compose.mainClock.autoAdvance = true

        AppLaunch.start()
        compose.waitUntil(20_000) { hasRow("GBP") }
        assertTrue(hasRow("USD") && hasRow("EUR") && !hasRow("JPY"))
        // The stored order shows GBP appended after the remaining rows and JPY removed; only the
        // first emission of the flow is read.
        assertEquals(listOf("USD", "EUR", "GBP"), runBlocking { AppLaunch.app.rateDataStore.observeCurrencies().first() })
    }

    @Test
    fun sharingAConversionWritesAPngAndOpensTheChooser() {
        startCalculator()
        compose.onNodeWithContentDescription("Share conversion").performClick()
        compose.onNodeWithText("Share").performClick()
        val shareDir = File(AppLaunch.app.cacheDir, "share")
        compose.waitUntil(20_000) { shareDir.listFiles()?.any { it.name.startsWith("rate-share-USDEUR-") && it.name.endsWith(".png") } == true }
        compose.waitUntil(20_000) { shadowOf(AppLaunch.app).peekNextStartedActivity() != null }
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(AppLaunch.app).nextStartedActivity.action)
    }
}
