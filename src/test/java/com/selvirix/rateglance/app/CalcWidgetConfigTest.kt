package com.selvirix.rateglance.app

import androidx.compose.ui.test.hasClickAction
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

    @Test
    fun backingOutKeepsTheCurrenciesAndSavingTheCalculatorsListRedrawsTheWidgetWithIt() {
        val repository = (app.generatedComponent() as AppComponent).entitlementRepository.get() as EntitlementRepository
        runBlocking {
            repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))
            CalcWidgetKit.storeRates(app.rateDataStore)
            app.rateDataStore.saveCurrencies(listOf("GBP", "USD"))
        }
        val widget = CalcWidgetKit(app, 41).also { it.update() }
        val before = widget.rows().map { it.first }
        assertEquals(listOf("USD", "EUR", "JPY"), before)

        val left = launchWidgetConfig<CalcWidgetConfigActivity>(41)
        compose.onNodeWithText("Copy from calculator").performClick()
        left.pressBack()
        assertEquals(before, widget.rows().map { it.first })
        left.close()

        val saved = launchWidgetConfig<CalcWidgetConfigActivity>(41)
        compose.onNodeWithText("Copy from calculator").performClick()
        // The save button: the tappable node lowest on the screen, over the bottom of the settings.
        val save = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }
        compose.onNode(SemanticsMatcher("save button") { it.id == save.id }).performClick()
        saved.awaitFinish(compose)
        assertEquals(listOf("GBP", "USD"), widget.rows().map { it.first })
    }
}
