/*
 * Checks the calculator widget's configuration screen against a widget with id 41. Entitlement,
 * rates and the calculator's GBP, USD list are stored first, and the widget is drawn with its own
 * USD, EUR, JPY rows. Copying the calculator list and backing out must leave the widget unchanged.
 * Copying and saving must redraw the widget with GBP, USD. Between the copy and the save, the
 * screen's live preview is read by walking the activity's views to the preview host and inflating
 * each rendered row.
 */
package com.selvirix.rateglance.app

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.widget.CalcPreviewHostView
import com.selvirix.rateglance.worker.awaitMain
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity
import com.selvirix.rateglance.widget.calc.CalcWidgetKit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppComponent
import unnamed.EntitlementRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w360dp-h2400dp")
class CalcWidgetConfigTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    private val app get() = AppLaunch.app

    /** The currency codes of the rows the screen's live preview shows. */
    private fun previewCodes(screen: ActivityScenario<CalcWidgetConfigActivity>): List<String> {
        // Set inside onActivity and read after it, so the search result leaves the lambda through
        // this variable.
        var host: CalcPreviewHostView? = null
        screen.onActivity { activity ->
            fun find(view: View): CalcPreviewHostView? =
                view as? CalcPreviewHostView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
            host = find(activity.window.decorView)
        }
        // No preview host, or nothing rendered yet, reads as no rows, so the polling caller keeps
        // waiting.
        val rows = host?.lastRendered?.rows ?: return emptyList()
        return (0 until rows.count).map {
            // Each row's remote views are inflated into a throwaway FrameLayout, and the row's
            // currency code text is read from it.
            rows.getViewAt(it)!!.apply(app, FrameLayout(app)).requireViewById<TextView>(R.id.calc_row_code).text.toString()
        }
    }

    @Test
    fun backingOutKeepsTheCurrenciesAndSavingTheCalculatorsListRedrawsTheWidgetWithIt() {
        val repository = (app.generatedComponent() as AppComponent).entitlementRepository.get() as EntitlementRepository
        runBlocking {
            // A LIFETIME plan with 0L as its last value unlocks the configuration screen's paid
            // options in this test.
            repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))
            CalcWidgetKit.storeRates(app.rateDataStore)
            app.rateDataStore.saveCurrencies(listOf("GBP", "USD"))
        }
        val widget = CalcWidgetKit(app, 41).also { it.update() }
        val before = widget.rows().map { it.first }
        // The widget's own rows differ from the calculator's GBP, USD, so a copy that leaks into
        // the widget is visible.
        assertEquals(listOf("USD", "EUR", "JPY"), before)

        val left = launchWidgetConfig<CalcWidgetConfigActivity>(41)
        compose.onNodeWithText("Copy from calculator").performClick()
        // Backing out must discard the copied draft.
        left.pressBack()
        assertEquals(before, widget.rows().map { it.first })
        left.close()

        val saved = launchWidgetConfig<CalcWidgetConfigActivity>(41)
        compose.onNodeWithText("Copy from calculator").performClick()
        // The live preview draws the draft before it is saved.
        awaitMain { compose.waitForIdle(); previewCodes(saved) == listOf("GBP", "USD") }
        // The save button: the tappable node lowest on the screen, over the bottom of the settings.
        val save = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }
        // Matches by semantics id, because the button is found by position and not by a tag or
        // text.
        compose.onNode(SemanticsMatcher("save button") { it.id == save.id }).performClick()
        saved.awaitFinish(compose)
        // Saving redraws the widget with the calculator's list.
        assertEquals(listOf("GBP", "USD"), widget.rows().map { it.first })
    }
}
