package com.selvirix.rateglance.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.WIDGET_PREVIEW_HELP_NEVER_ACTION_TEST_TAG
import com.selvirix.rateglance.phone.widget.WIDGET_PREVIEW_HELP_POPUP_TEST_TAG
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity
import com.selvirix.rateglance.phone.widget.WidgetPreviewPreferenceKeys
import com.selvirix.rateglance.widget.rate.RateWidgetHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The config screens' help tooltip (drawn through the first commit's TrendWidgetRenderLambda2, case 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class WidgetPreviewHelpTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    @Test
    fun theHelpOpensByItselfAndNeverKeepsItClosed() {
        val host = RateWidgetHost(AppLaunch.app)
        host.configure(host.place(41, wide = true), RateWidgetHost.draft("USD", "JPY"))
        launchWidgetConfig<WidgetConfigActivity>(41)
        // The help opens once the stored "never" flag has been read (off the main thread).
        compose.waitUntil(5_000) { compose.onAllNodesWithTag(WIDGET_PREVIEW_HELP_POPUP_TEST_TAG).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(WIDGET_PREVIEW_HELP_NEVER_ACTION_TEST_TAG).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag(WIDGET_PREVIEW_HELP_POPUP_TEST_TAG).assertDoesNotExist()
        val suppressed = runBlocking {
            AppLaunch.app.rateDataStore.dataStore.data.first()[WidgetPreviewPreferenceKeys.HELP_SUPPRESSED]
        }
        assertEquals(true, suppressed)
    }
}
