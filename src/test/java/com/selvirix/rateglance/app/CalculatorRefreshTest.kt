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

/** The calculator's refresh with the stand-in server down; first in a JVM of its own, as a refresh of an earlier test's app can still run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h1400dp")
class CalculatorRefreshTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            // No soft update prompt: its dialog could come up over another one, and Compose never idles with two.
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.connectNetwork(AppLaunch.app)
        AppLaunch.setupDone()
    }

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    private fun rowShows(code: String, value: String): Boolean =
        compose.onAllNodes(hasText(value) and hasAnyAncestor(hasTestTag("calc_row_$code")), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()

    private fun shows(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aRefreshWithTheServerDownKeepsTheLastRatesAndSaysSo() {
        AppLaunch.start()
        compose.waitUntil(20_000) { rowShows("EUR", "0.9188") }
        listOf("primary", "fallback", "frankfurter").forEach { TestServer.server.setDown(it, true) }
        compose.mainClock.autoAdvance = false
        val refresh = SemanticsMatcher("refresh") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Refresh" }
        // A tap while the opening refresh still runs is ignored, so it is repeated until a refresh answers.
        compose.waitUntil(20_000) {
            compose.mainClock.advanceTimeByFrame()
            shows("Server unreachable, using saved rates") || run { compose.onNode(refresh).performClick(); false }
        }
        assertTrue(rowShows("EUR", "0.9188"))
    }

}
