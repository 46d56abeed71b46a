/*
 * Tests the rate-list widget's config ViewModel through its phases. A load reaches READY with the
 * widget's stored pairs and style, edits go through updateDraft, and save hands the draft to
 * persistRateListWidgetConfig, which writes RateListWidgetStateStore and the data store's pair
 * list. A load that throws ends in LOAD_FAILED and leaves save refused.
 */
package com.selvirix.rateglance.widget.config

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.ViewModelRule
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigUiState
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigViewModel
import com.selvirix.rateglance.phone.widget.RateListWidgetPreviewDraft
import com.selvirix.rateglance.phone.widget.RateListWidgetStateStore
import com.selvirix.rateglance.phone.widget.WidgetConfigPhase
import com.selvirix.rateglance.phone.widget.persistRateListWidgetConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateListWidgetConfigViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val widgets = RateListWidgetStateStore(app)

    @get:Rule val viewModels = ViewModelRule()

    private fun viewModel() = viewModels.keep(RateListWidgetConfigViewModel(SavedStateHandle()))

    /**
     * Waits for uiState to reach the phase; the 10-second timeout fails the test instead of
     * letting it hang.
     */
    private fun RateListWidgetConfigViewModel.awaitPhase(phase: WidgetConfigPhase) =
        runBlocking { withTimeout(10_000) { uiState.first { it.phase == phase } } }

    /** The activity's load of a placed widget: its stored pairs and style. */
    private fun loadStored(id: Int) = RateListWidgetConfigUiState(
        WidgetConfigPhase.READY,
        widgets.read(id).let { RateListWidgetPreviewDraft(it.pairs, it.style) },
        isFirstAdd = false,
    )

    @Test
    fun aStoredWidgetLoadsIntoTheDraftAndTheSavedDraftIsWhatTheWidgetReads() {
        widgets.writeConfig(7, listOf(RateListPair("USD", "JPY")), RateListStyle())
        val vm = viewModel()
        // The loader runs only if nothing has been loaded yet, and its result becomes the state.
        vm.loadIfNeeded(7) { loadStored(7) }
        assertEquals(listOf(RateListPair("USD", "JPY")), vm.awaitPhase(WidgetConfigPhase.READY).draft.pairs)

        val edited = listOf(RateListPair("EUR", "GBP"), RateListPair("USD", "JPY"))
        // Edits go through the draft only; nothing is stored until save.
        vm.updateDraft { it.copy(pairs = edited, style = it.style.copy(textScale = 120)) }
        val store = TestServer.dataStore(app)
        val repository = TestServer.repository(app)
        // save calls the lambda with the current draft.
        vm.save { draft -> persistRateListWidgetConfig(app, 7, draft, repository) }
        vm.awaitPhase(WidgetConfigPhase.SAVED)

        // The stored order matches the edited list: EUR/GBP first, then USD/JPY.
        assertEquals(edited, widgets.read(7).pairs)
        assertEquals(120, widgets.read(7).style.textScale)
        // The refreshes fetch the saved widget's pairs.
        assertEquals(listOf("EUR/GBP", "USD/JPY"), runBlocking { store.observeRateListWidgetPairs().first() }.map { "${it.baseCurrency}/${it.quoteCurrency}" })
    }

    @Test
    fun aFailedLoadEndsInLoadFailedAndRefusesASave() {
        val vm = viewModel()
        vm.loadIfNeeded(8) { error("store unreadable") }
        // The first failed load sets errorVersion to 1.
        assertEquals(1, vm.awaitPhase(WidgetConfigPhase.LOAD_FAILED).errorVersion)
        // save returns false without calling its lambda, so the error is never thrown.
        assertEquals(false, vm.save { error("not reached") })
    }
}
