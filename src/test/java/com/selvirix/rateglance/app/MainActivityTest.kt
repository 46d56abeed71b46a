package com.selvirix.rateglance.app

import android.content.Intent
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.WidgetIntentHelper
import com.selvirix.rateglance.phone.PhoneApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    @Test
    fun aFirstStartShowsTheSetupAndFinishingItOpensTheCalculatorTab() {
        AppLaunch.start()
        compose.onNodeWithText("Welcome to RateGlance").assertExists()
        compose.onNodeWithText("Get started").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Calculator").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Calculator").assertIsSelected()
    }

    @Test
    fun aGatedWidgetsBillingIntentOpensTheScreenTheShellSendsItTo() {
        AppLaunch.setupDone()
        AppLaunch.start(WidgetIntentHelper.createBillingIntent(AppLaunch.app, "1", PaywallLaunchContext.GATED_RATE_CARD_WIDGET, true))
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").assertIsSelected()
    }
}
