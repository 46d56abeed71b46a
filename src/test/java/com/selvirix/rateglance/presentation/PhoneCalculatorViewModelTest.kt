/*
 * Drives PhoneCalculatorViewModel from its factory against TestServer's repository and store.
 * Rates written to the store beforehand set the update time and the rate changes it reports. Key
 * presses go through onKeyPressed and show in calcStateFlow and, after an asynchronous step, in
 * conversionState. Before each test the stored rates are removed, so a test starts with no rates
 * unless it saves some.
 */
package com.selvirix.rateglance.presentation

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.ViewModelRule
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel_Factory
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class PhoneCalculatorViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(app)

    @get:Rule val viewModels = ViewModelRule()

    /** The view model as its factory builds it. */
    private fun viewModel(): PhoneCalculatorViewModel = viewModels.keep(PhoneCalculatorViewModel_Factory.create(
        Provider { app },
        Provider { TestServer.repository(app) },
        Provider { store },
    ).get())

    /**
     * Returns the first value that passes test, or fails after 20 seconds instead of waiting
     * forever.
     */
    private fun <T> Flow<T>.await(test: (T) -> Boolean): T = runBlocking { withTimeout(20_000) { first(test) } }

    /**
     * Builds an entry with the id "EUR_" plus the code, EUR as its base and rate as the rate to
     * code.
     */
    private fun eur(code: String, rate: Double, atMs: Long) = CachedRateEntry("EUR_$code", "EUR", code, rate, fetchedAtMs = atMs)

    @Before
    fun noStoredRates() = runBlocking {
        store.dataStore.edit { it.remove(PreferenceKeys.CACHED_RATES) }
        Unit
    }

    @Test
    fun storedRatesGiveTheirAgeAndTheCrossRateChangeBetweenTwoCurrencies() {
        runBlocking {
            // The first save is the earlier snapshot and the second the latest. rateChangePercent
            // compares a pair between the two, and lastUpdated comes from the latest.
            store.saveRates(listOf(eur("USD", 1.00, 1_000L), eur("GBP", 0.80, 1_000L)))
            store.saveRates(listOf(eur("USD", 1.10, 2_000L), eur("GBP", 0.99, 1_500L)))
        }
        val vm = viewModel()

        // 2_000 is the later of the two fetch times in the second save. Waiting for a non-zero
        // value skips the initial 0.
        assertEquals(2_000L, vm.conversionState.await { it.lastUpdated != 0L }.lastUpdated)
        runBlocking {
            // EUR to USD went from 1.00 to 1.10, which is +10%.
            assertEquals(10.0, vm.rateChangePercent("EUR", "USD")!!, 1e-9)
            // USD to GBP went from 0.80 / 1.00 to 0.99 / 1.10 = 0.90.
            assertEquals(12.5, vm.rateChangePercent("USD", "GBP")!!, 1e-9)
        }
    }

    @Test
    fun keyPressesWorkOutTheAmountOperatorByOperator() {
        val vm = viewModel()
        // The amount starts at "1"; C clears it to "0", which the first digit replaces.
        listOf("C", "2", "+", "3", "×").forEach(vm::onKeyPressed)
        // A second operator works out the pending one, so 2 + 3 shows as 5 while the × waits for
        // its operand.
        assertEquals("5", vm.calcStateFlow.value.current)
        assertEquals("2 + 3", vm.calcStateFlow.value.displayExpr)

        listOf("4", "=").forEach(vm::onKeyPressed)
        // 5 × 4 = 20. conversionState reaches this value after calcStateFlow does, so the test
        // waits for it.
        assertEquals("20", vm.conversionState.await { it.calc.current == "20" }.calc.current)

        // A digit after a result starts a new amount; backspace past the last digit leaves "0".
        listOf("7", "⌫").forEach(vm::onKeyPressed)
        assertEquals("0", vm.calcStateFlow.value.current)
    }

    @Test
    fun selectingACurrencyStoresItAsTheBaseAndAnUnknownOneFallsBackToTheFirst() {
        val vm = viewModel()
        val currencies = arrayListOf("USD", "EUR", "GBP")
        listOf("C", "8").forEach(vm::onKeyPressed)

        vm.selectCurrency("GBP", currencies)
        // Index 2 is GBP's position in the list passed in.
        assertEquals(2, vm.savedCurrencyIndex.await { it == 2 })
        // Choosing a known currency keeps the amount that was typed.
        assertEquals("8", vm.calcStateFlow.value.current)

        vm.selectCurrency("XYZ", currencies)
        assertEquals(0, vm.savedCurrencyIndex.await { it == 0 })
        // An unknown code falls back to index 0 and sets the amount back to "1".
        assertEquals("1", vm.calcStateFlow.value.current)
    }

    @Test
    fun withNoRatesTheStateHasNoUpdateTimeAndNoChange() {
        val vm = viewModel()

        // With no stored rates there is no update time, so the value is 0 rather than null.
        assertEquals(0L, vm.lastUpdated.value)
        assertEquals(0L, vm.conversionState.await { it.calc.current == "1" }.lastUpdated)
        runBlocking {
            // With no rates the change is unknown, but a currency against itself is still 0.0.
            assertNull(vm.rateChangePercent("USD", "GBP"))
            assertEquals(0.0, vm.rateChangePercent("USD", "USD")!!, 0.0)
        }
    }
}
