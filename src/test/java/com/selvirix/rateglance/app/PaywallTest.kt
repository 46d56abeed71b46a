/*
 * Runs the paywall without any Play billing service. It checks the Settings premium card's path
 * into the paywall and that starting the trial grants ALERTS access. It also checks a gated
 * widget's billing intent, which lands on Settings, where the premium card opens the paywall on
 * that feature's sheet. until drains the main looper on each poll before its check, and the class
 * setup turns off the soft update reminder.
 */
package com.selvirix.rateglance.app

import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WidgetIntentHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h891dp")
class PaywallTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset().setVersion("soft_reminder.enabled", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Idles the main looper each poll so posted work runs before the condition is read.
     */
    private fun until(done: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitFor(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSettingsPremiumCardOpensThePaywallInItsFreeStateAndItsTrialOpensPremiumFeatures() {
        AppLaunch.setupDone()
        AppLaunch.start()
        until { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Free")
        compose.onNodeWithText("Free").performClick()

        // Without Play's billing service the first commit's paywall stays loading: nothing to buy.
        until { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty() }
        // No Buy button exists while the plans are loading.
        assertEquals(0, compose.onAllNodesWithText("Buy").fetchSemanticsNodes().size)

        compose.onNodeWithText("Start free trial").performClick()
        // The trial shows seven days left, and the ALERTS flag turns true.
        waitFor("Trial: 7 days left")
        assertTrue(runBlocking { AppLaunch.app.rateDataStore.observeFeatureAccess(PremiumFeature.ALERTS).first() })
    }

    @Test
    fun aGatedLaunchContextOpensThePaywallOnItsFeatureSheet() {
        AppLaunch.setupDone()
        // The shell answers a billing request with the settings route, whose premium card opens the paywall.
        AppLaunch.start(WidgetIntentHelper.createBillingIntent(AppLaunch.app, "premium", PaywallLaunchContext.GATED_CALCULATOR_WIDGET, false))
        waitFor("Free")
        compose.onNodeWithText("Free").performClick()
        waitFor("The calculator widget is premium")
        compose.onNodeWithText("See the plans").performClick()
        // See the plans dismisses the feature sheet.
        until { compose.onAllNodesWithText("The calculator widget is premium").fetchSemanticsNodes().isEmpty() }
    }
}
