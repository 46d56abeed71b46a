/*
 * Drives CalcMathActivity, the full keypad, after it is opened from the widget's math key with the
 * amount 7, then checks its Compose screen. The tests check the typed expression and its "=
 * result" preview. Pressing OK closes the keypad and sends the result back, and the widget's rows
 * then convert from it. A malformed expression gets no preview and no OK button.
 */
package com.selvirix.rateglance.widget.config

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.R
import com.selvirix.rateglance.billing.BillingFixtures
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.phone.widget.CalcMathActivity
import com.selvirix.rateglance.widget.calc.CalcWidgetKit
import com.selvirix.rateglance.worker.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalcMathKeypadTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(app)
    private val repository = BillingFixtures.repository(app, store)

    /**
     * An empty rule, because the activity is launched by ActivityScenario from the widget's intent
     * rather than created by the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private lateinit var widget: CalcWidgetKit
    private lateinit var keypad: CalcMathActivity

    /** A premium calculator widget showing 7, whose math key opens the keypad as the launcher would. */
    private fun openKeypadFromWidget() {
        runBlocking {
            CalcWidgetKit.storeRates(store)
            repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))
        }
        widget = CalcWidgetKit(app, 41).also { it.update() }
        // C clears the starting 1 so the widget sends 7 rather than 17.
        widget.tap(R.id.calc_key_c)
        widget.tap(R.id.calc_key_7)
        widget.tap(R.id.calc_key_calc)
        // Launches exactly the intent the math key fired, so the currency, amount and widget id
        // arrive as the widget set them.
        ActivityScenario.launch<CalcMathActivity>(shadowOf(app).nextStartedActivity).onActivity { keypad = it }
    }

    /**
     * Requiring a click action picks the key, not the display text that shows the same characters.
     */
    private fun press(vararg keys: String) = keys.forEach { compose.onNode(hasText(it) and hasClickAction()).performClick() }

    @Test
    fun anEvaluatedExpressionGoesBackToTheWidget() {
        openKeypadFromWidget()
        // 7×6−2 evaluates to 40.
        press("×", "6", "−", "2", "=")
        compose.onNodeWithText("= 40").assertExists()
        press("OK")
        // Waits for the keypad to close so the result has reached the widget before its rows are
        // read.
        awaitMain { keypad.isFinishing }
        // USD 40, EUR 40/1.25 = 32 and JPY 40*128 = 5,120.
        assertEquals(listOf("USD" to "40", "EUR" to "32", "JPY" to "5,120"), widget.rows())
    }

    @Test
    fun theSignKeyNegatesTheWholeExpression() {
        openKeypadFromWidget()
        press("+", "3", "+/−")
        // ± wraps the whole expression: -(7+3) = -10.
        compose.onNodeWithText("-(7+3)").assertExists()
        compose.onNodeWithText("= -10").assertExists()
    }

    @Test
    fun aMalformedExpressionIsNotEvaluatedAndCannotBeSent() {
        openKeypadFromWidget()
        // The keys build "7.1.2", which has two decimal points in one number.
        press(".", "1", ".", "2", "=")
        compose.onNodeWithText("7.1.2").assertExists()
        compose.onNodeWithText("= ", substring = true).assertDoesNotExist()
        compose.onNodeWithText("OK").assertDoesNotExist()
        assertFalse(keypad.isFinishing)
        // The widget still shows 7, so nothing was sent.
        assertEquals("7", widget.rows().first().second)
    }
}
