/*
 * Tests the rate widget's config screen: the live preview must follow the chosen pair, and moving
 * the refresh element in the freeform editor must move it on the drawn widget. RateWidgetHost
 * places widgets, configures them from drafts, renders a widget from its state into views and
 * exposes that state. The config activity is opened with launchWidgetConfig, and each save is
 * awaited with awaitFinish. refreshLeft measures where the refresh button sits in the rendered
 * views, so a saved layout can be compared with the standard one.
 */
package com.selvirix.rateglance.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.selvirix.rateglance.phone.widget.PreviewRemoteViewsHostView
import com.selvirix.rateglance.widget.rate.texts
import com.selvirix.rateglance.worker.awaitMain
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.glance.GlanceId
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity
import com.selvirix.rateglance.phone.widget.freeform.FREEFORM_LAYOUT_VERSION
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.widget.rate.RateWidgetHost
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class WidgetPreviewEditorTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Built once per test instance on the app that AppLaunch.app gives at that moment.
     */
    private val host = RateWidgetHost(AppLaunch.app)

    /** Where the widget drawn from its state puts its refresh button: the left edge of its touch area. */
    private fun refreshLeft(id: GlanceId): Int {
        // Searches depth first for the view described as "Refresh".
        fun find(v: View): View? = if (v.contentDescription == "Refresh") v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var spot = find(host.render(id))!!
        // Climbs while both the view and its parent have no left padding. Example: button 0, its
        // container 0, the container's parent 24. The loop climbs once to the container and then
        // stops, because the parent's padding is 24.
        while ((spot.parent as View).paddingLeft == 0 && spot.paddingLeft == 0) spot = spot.parent as View
        // Takes the larger of the two paddings where the climb stopped, which is 24 in the example
        // above.
        return maxOf(spot.paddingLeft, (spot.parent as View).paddingLeft)
    }

    /** What the config screen's live preview shows: the texts of the widget's views in its host. */
    private fun previewTexts(config: ActivityScenario<WidgetConfigActivity>): List<String> {
        var texts = emptyList<String>()
        config.onActivity { activity ->
            fun find(v: View): PreviewRemoteViewsHostView? = v as? PreviewRemoteViewsHostView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // Searches the decor view depth first for the first PreviewRemoteViewsHostView. The
            // result is an empty list if none is found.
            texts = find(activity.window.decorView)?.texts().orEmpty()
        }
        return texts
    }

    @Test
    fun thePreviewDrawsTheChosenPair() {
        // place returns the id that configure and later lookups use. The draft sets the pair to
        // USD and JPY.
        host.place(42, wide = true).also { host.configure(it, RateWidgetHost.draft("USD", "JPY")) }
        val config = launchWidgetConfig<WidgetConfigActivity>(42)
        compose.onNodeWithText("JPY").performClick()
        compose.onNodeWithText("GBP", substring = true).performClick()
        // The preview's text "USD/GBP" shows that the newly picked quote has reached the drawn
        // widget.
        awaitMain { compose.waitForIdle(); "USD/GBP" in previewTexts(config) }
    }

    @Test
    fun movingAnElementInTheEditorMovesItOnTheWidget() {
        val id = host.place(41, wide = true)
        host.configure(id, RateWidgetHost.draft("USD", "JPY"))
        val config = launchWidgetConfig<WidgetConfigActivity>(41)
        // onNode requires exactly one match, so the screen must hold a single toggleable node,
        // which this taps.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithTag("freeform-element-refresh").performScrollTo().performClick()
        // Four steps left from the standard position, so the saved x should fall left of it.
        repeat(4) { compose.onNodeWithContentDescription("Move left").performScrollTo().performClick() }
        compose.onNodeWithContentDescription("Save").performClick()
        config.awaitFinish(compose)

        // Decodes the stored freeform config and requires a position for the refresh element.
        val saved = FreeformLayoutCodec.decode(host.state(id)[RateWidget.KEY_CONFIG_FREEFORM])
        assertNotNull(saved?.elements?.get("refresh")?.x)
        val moved = refreshLeft(id)
        // Writes a layout with freeform on but no element positions, so the second measurement
        // gives the standard position to compare with.
        host.configure(id, RateWidgetHost.draft("USD", "JPY", FreeformLayoutConfig(FREEFORM_LAYOUT_VERSION, enabled = true)))
        val standard = refreshLeft(id)
        // A smaller left padding means the button sits further left on the drawn widget.
        assertTrue("moved $moved, standard $standard", moved < standard)
    }
}
