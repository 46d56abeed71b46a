/*
 * Drives HistoryChartViewModel as its generated factory builds it, against TestServer and the
 * shared preference store, and reads its states from uiState through await. The route arguments go
 * into the SavedStateHandle. When there are none, the stored conversion pair is used instead.
 * Before each test the history file cache's directory is deleted, so every load must reach the
 * server or end with no points. Setting rangePart, or calling load, starts a new load, and the
 * tests tell the states apart by range or by whether points are present.
 */
package com.selvirix.rateglance.presentation

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.api.RateHistoryApiService
import com.selvirix.rateglance.data.cache.RateHistoryFileCache_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryApi_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryCache_Factory
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel
import com.selvirix.rateglance.phone.presentation.history.HistoryChartViewModel_Factory
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import com.selvirix.rateglance.ViewModelRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HistoryRepositoryImpl
import unnamed.HistoryUiState
import unnamed.PreferenceKeys

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class HistoryChartViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test method, so this reset runs before every test,
     * ahead of the store and cache below.
     */
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    /**
     * Used only to find the cache directory that noCachedHistory deletes.
     */
    private val fileCache = RateHistoryFileCache_Factory.newInstance(context, appJson)

    /** The view model as its factory builds it, for a route with [args]. */
    @get:Rule val viewModels = ViewModelRule()

    /**
     * The pairs become the handle's initial map, which is how route arguments such as "from" and
     * "to" reach the view model.
     */
    private fun viewModel(vararg args: Pair<String, String>): HistoryChartViewModel = viewModels.keep(HistoryChartViewModel_Factory.create(
        Provider { TestServer.history(context) },
        Provider { store },
        Provider { SavedStateHandle(mapOf(*args)) },
    ).get())

    /**
     * uiState can hold null before the first state, so the filter skips null and the `!!` cannot
     * fail. If no state passes within 20 seconds, withTimeout throws and the test fails instead of
     * hanging.
     */
    private fun HistoryChartViewModel.await(test: (HistoryUiState) -> Boolean): HistoryUiState = runBlocking {
        withTimeout(20_000) { uiState.first { it != null && test(it) }!! }
    }

    @Before
    fun noCachedHistory() {
        // If no directory exists, deleteRecursively simply returns, so a first run needs no
        // special case.
        fileCache.storage.directory.deleteRecursively()
    }

    @Test
    fun theRoutesPairLoadsItsDailyClosesFromTheServerAndARangeChangeLoadsAgain() {
        val vm = viewModel("from" to "EUR", "to" to "JPY")

        val week = vm.await { true }
        assertEquals("EUR" to "JPY", week.pair)
        assertEquals(7, week.points.size)
        // The chart's rate is a cross rate of two server closes: 152.27 / 0.9188 is about 165.73.
        assertEquals(152.27 / 0.9188, week.points.last().rate, 1e-9)

        // Changing the range starts a new load. The await filters on the range so that the 7-day
        // state still held cannot satisfy it.
        vm.rangePart.value = HistoryRange.Days30
        assertEquals(8, vm.await { it.range == HistoryRange.Days30 }.points.size)
    }

    @Test
    fun withoutRouteArgumentsTheStoredConversionPairIsShown() {
        // Only the from currency is stored, and the pair's second currency comes out as EUR.
        runBlocking { store.dataStore.edit { it[PreferenceKeys.CONVERSION_FROM] = "GBP" } }

        assertEquals("GBP" to "EUR", viewModel().await { true }.pair)
        // The key is removed so later tests don't see it. This runs only if the assertion above
        // passed.
        runBlocking { store.dataStore.edit { it.remove(PreferenceKeys.CONVERSION_FROM) } }
    }

    @Test
    fun withNoServerAndNoCachedFileTheStateHasNoPoints() {
        // With both hosts down and the cache deleted, the first load has no source for points.
        listOf("primary", "fallback").forEach { server.setDown(it, true) }

        val vm = viewModel("from" to "USD", "to" to "EUR")
        assertTrue(vm.await { true }.points.isEmpty())

        // A refresh once the server answers again brings the points.
        server.setDown("primary", false)
        // A direct load with an explicit range and pair retries once the primary host is back.
        vm.load(HistoryRange.Days7, "USD" to "EUR")
        assertEquals(7, vm.await { it.points.isNotEmpty() }.points.size)
    }
}
