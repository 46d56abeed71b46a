/*
 * Checks the single-rate Glance widget's config screen. RateWidgetHost places a widget, and may
 * give it a USD/JPY draft, before the screen opens. chooseQuote swaps the quote currency through
 * the screen's picker. One test saves GBP, then stores both pairs' rates and runs the queued
 * update, and reads the rendered text and the widget state. The other test shows that a new widget
 * opens on the pair step and that backing out stores no quote.
 */
package com.selvirix.rateglance.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.test.core.app.ActivityScenario
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.widget.rate.RateWidgetHost
import com.selvirix.rateglance.widget.rate.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class RateWidgetConfigTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Built with the test instance, and JUnit makes one instance per test, so each test gets its
     * own host.
     */
    private val host = RateWidgetHost(AppLaunch.app)

    /** A placed widget (a USD/JPY one when [configured]) and its config screen as the launcher opens it. */
    private fun openConfig(id: Int, configured: Boolean): ActivityScenario<WidgetConfigActivity> {
        // The widget is placed wide; only a configured one gets the USD/JPY draft.
        val glanceId = host.place(id, wide = true)
        if (configured) host.configure(glanceId, RateWidgetHost.draft("USD", "JPY"))
        return launchWidgetConfig(id)
    }

    private fun chooseQuote(code: String) {
        // Opens the quote picker by tapping the current quote, which is JPY in both tests.
        compose.onNodeWithText("JPY").performClick()
        // A substring match finds the option whose text contains the code; the check after it
        // wants the exact code shown.
        compose.onNodeWithText(code, substring = true).performClick()
        compose.onNodeWithText(code).assertExists()
    }

    @Test
    fun choosingAPairAndSavingRedrawsTheWidgetWithIt() {
        val config = openConfig(31, configured = true)
        chooseQuote("GBP")
        compose.onNodeWithContentDescription("Save").performClick()
        config.awaitFinish(compose)
        assertEquals(Activity.RESULT_OK, config.result.resultCode)
        // The result carries the widget id back to the launcher.
        assertEquals(31, config.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val glanceId = GlanceAppWidgetManager(AppLaunch.app).getGlanceIdBy(31)
        // Both pairs' rates, stored once the app's own start has settled.
        runBlocking {
            // Entries are keyed USD_<code>, with the fetch time set to now.
            AppLaunch.app.rateDataStore.saveRates(
                listOf("JPY" to 152.27, "GBP" to 0.7912).map { (code, rate) ->
                    CachedRateEntry("USD_$code", "USD", code, rate, fetchedAtMs = System.currentTimeMillis())
                },
            )
        }
        // The widget is redrawn only once the queued rate_widget_update work runs.
        runQueuedWork("rate_widget_update")
        val shown = host.render(glanceId).texts()
        // The rendered texts are printed on failure.
        assertTrue(shown.toString(), "0.7912" in shown)
        assertEquals("GBP", host.state(glanceId)[RateWidget.KEY_CONFIG_QUOTE])
    }

    @Test
    fun aNewWidgetStartsWithThePairStepAndBackingOutLeavesItUnconfigured() {
        val config = openConfig(32, configured = false)
        compose.onNodeWithText("Currency pair").assertExists()
        // A new widget shows only the pair step, with no layout step yet.
        compose.onNodeWithText("Pair layout").assertDoesNotExist()
        chooseQuote("GBP")
        config.pressBack()
        assertEquals(Activity.RESULT_CANCELED, config.result.resultCode)
        // Backing out stores no quote in the widget's state.
        assertEquals(null, host.state(GlanceAppWidgetManager(AppLaunch.app).getGlanceIdBy(32))[RateWidget.KEY_CONFIG_QUOTE])
    }
}
