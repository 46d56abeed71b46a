package com.selvirix.rateglance.app

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.phone.PhoneApplication
import unnamed.PremiumViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BillingComposeUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h891dp")
class PaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    @Test
    fun withoutPlayBillingThePaywallSellsNothingAndItsTrialOpensPremiumFeatures() {
        AppLaunch.setupDone()
        // The billing route's screen, with the billing view model the activity's factory builds.
        AppLaunch.start().onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[PremiumViewModel::class.java]
            activity.setContent { BillingComposeUtils.BillingScreen({}, viewModel) }
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("No plans can be bought right now.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodesWithText("Buy").fetchSemanticsNodes().size)

        compose.onNodeWithText("Start free trial").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Trial: 7 days left").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(runBlocking { AppLaunch.app.rateDataStore.observeFeatureAccess(PremiumFeature.ALERTS).first() })
    }
}
