/*
 * Starts the main activity with chosen intents and checks which screen it lands on, and then
 * checks that a stored theme colours what is drawn. The server is reset only once for the class,
 * and each test marks setup done before starting. GraphicsMode NATIVE makes Robolectric draw real
 * pixels, which the theme test reads back from a bitmap of the window. tearDown clears WorkManager
 * after each test.
 */
package com.selvirix.rateglance.app

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import android.graphics.Bitmap
import android.graphics.Canvas
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.AppTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.WidgetIntentHelper
import com.selvirix.rateglance.phone.PhoneMainActivity
import com.selvirix.rateglance.phone.PhoneApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    /**
     * Runs once before the class; unlike the other classes here, it leaves the soft update
     * reminder at its served setting.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    @Test
    fun aGatedWidgetsBillingIntentOpensTheScreenTheShellSendsItTo() {
        AppLaunch.setupDone()
        // A billing intent from the gated rate card widget; the shell is expected to select the
        // Settings tab.
        AppLaunch.start(WidgetIntentHelper.createBillingIntent(AppLaunch.app, "1", PaywallLaunchContext.GATED_RATE_CARD_WIDGET, true))
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        // Selection, not mere presence, is asserted, because the Settings tab exists on every tab
        // screen.
        compose.onNodeWithContentDescription("Settings").assertIsSelected()
    }

    @Test
    fun anAlertNotificationsIntentLeavesTheTabsForTheAlertList() {
        AppLaunch.setupDone()
        // An explicit OPEN_ALERTS intent aimed at PhoneMainActivity, carrying a rule id.
        AppLaunch.start(Intent("com.selvirix.rateglance.OPEN_ALERTS").setClassName(AppLaunch.app, PhoneMainActivity::class.java.name)
            .putExtra("alert_rule_id", "rule-1"))
        // Success is the Calculator tab no longer being in the tree.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Calculator").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theStoredThemeColoursTheApp() {
        AppLaunch.setupDone()
        // The theme is stored before start, so the very first frame is drawn with it.
        runBlocking { AppLaunch.app.rateDataStore.setTheme(AppTheme.LIGHT) }
        AppLaunch.start().onActivity { activity ->
            compose.waitForIdle()
            val root = activity.window.decorView
            // Draws the whole decor view into an ARGB_8888 bitmap so single pixels can be read.
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // The light palette's background, between the first two tabs of the bottom bar.
            assertEquals(0xFFF7F8FA.toInt(), screen.getPixel(root.width / 4, root.height - 4))
        }
    }
}
