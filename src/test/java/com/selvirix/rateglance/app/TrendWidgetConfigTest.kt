/*
 * Checks the trend widget's config screen for widget id 51. Backing out must leave the stored
 * quote as it was, and saving a new quote must redraw the widget with it. The test binds id 51 to
 * TrendWidgetReceiver in Robolectric's AppWidgetManager and writes the default config into the
 * widget's Glance state. It then opens the config activity twice with launchWidgetConfig. Helpers
 * read one key of that Glance state and walk the activity's views to read the preview's texts.
 * After the save, the queued "trend_widget_update" work is run by hand with runQueuedWork before
 * the drawn keys are checked.
 */
package com.selvirix.rateglance.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.PreviewRemoteViewsHostView
import com.selvirix.rateglance.phone.widget.TrendWidget
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity
import com.selvirix.rateglance.phone.widget.TrendWidgetReceiver
import com.selvirix.rateglance.phone.widget.defaultTrendWidgetConfigDraft
import com.selvirix.rateglance.phone.widget.writeTrendWidgetConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import unnamed.RefreshRequest
import com.selvirix.rateglance.widget.rate.texts
import com.selvirix.rateglance.worker.awaitMain
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class TrendWidgetConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.reset()
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Lazy, so the GlanceId is looked up only on first use, after the test has bound widget 51.
     */
    private val glanceId by lazy { GlanceAppWidgetManager(AppLaunch.app).getGlanceIdBy(51) }

    /**
     * Reads one string key from the widget's Glance preferences state, blocking the caller. It
     * returns null when the key is unset.
     */
    private fun state(key: androidx.datastore.preferences.core.Preferences.Key<String>) =
        runBlocking { getAppWidgetState(AppLaunch.app, PreferencesGlanceStateDefinition, glanceId)[key] }

    /** The texts the config screen's live preview shows. */
    private fun ActivityScenario<TrendWidgetConfigActivity>.previewTexts(): List<String> {
        // Searches the decor view depth first and takes the first PreviewRemoteViewsHostView
        // found. If none is found, the result is an empty list.
        var texts = emptyList<String>()
        onActivity { a ->
            fun find(v: View): PreviewRemoteViewsHostView? = v as? PreviewRemoteViewsHostView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            texts = find(a.window.decorView)?.texts().orEmpty()
        }
        return texts
    }

    private fun chooseQuoteGbp() {
        // Taps the current quote, JPY, to open the picker. The GBP option is matched by substring
        // because its label holds more than the code.
        compose.onNodeWithText("JPY").performClick()
        compose.onNodeWithText("GBP", substring = true).performClick()
    }

    @Test
    fun backingOutKeepsThePairAndSavingAChosenPairRedrawsTheWidgetWithIt() {
        TestServer.connectNetwork(AppLaunch.app)
        // Rates are refreshed first so the widget has rate data to draw.
        runBlocking { AppLaunch.app.repository.refreshRates(RefreshRequest.USER_VISIBLE) }
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(AppLaunch.app, TrendWidgetReceiver::class.java) }
        // Registers id 51 with the receiver's provider info so that Glance can map it to a
        // GlanceId.
        shadowOf(AppWidgetManager.getInstance(AppLaunch.app)).addBoundWidget(51, info)
        // The default draft gives the quote JPY, as the check after backing out shows.
        runBlocking { updateAppWidgetState(AppLaunch.app, glanceId) { it.writeTrendWidgetConfig(defaultTrendWidgetConfigDraft()) } }

        val left = launchWidgetConfig<TrendWidgetConfigActivity>(51)
        chooseQuoteGbp()
        left.pressBack()
        // Backing out must report RESULT_CANCELED and leave the stored config quote at JPY, even
        // though GBP was picked on screen.
        assertEquals(Activity.RESULT_CANCELED, left.result.resultCode)
        assertEquals("JPY", state(TrendWidget.KEY_CONFIG_QUOTE))
        left.close()

        val saved = launchWidgetConfig<TrendWidgetConfigActivity>(51)
        chooseQuoteGbp()
        // Save is pressed only once the preview shows a text containing GBP.
        awaitMain { compose.waitForIdle(); saved.previewTexts().any { "GBP" in it } }
        compose.onNodeWithContentDescription("Save").performClick()
        saved.awaitFinish(compose)
        assertEquals(Activity.RESULT_OK, saved.result.resultCode)
        // The update work does not run by itself here, so the drawn keys below are written only
        // after runQueuedWork runs it.
        runQueuedWork("trend_widget_update")
        // The drawn pair is kept under keys separate from the config keys. The base stays USD and
        // the quote becomes GBP.
        assertEquals("GBP", state(TrendWidget.KEY_QUOTE_CODE))
        assertEquals("USD", state(TrendWidget.KEY_BASE_CODE))
    }
}
