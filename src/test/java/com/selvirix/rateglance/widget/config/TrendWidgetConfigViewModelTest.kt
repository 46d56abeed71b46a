/*
 * Tests the trend widget's configuration view model through the same path as the rate widget: a
 * widget bound on the shadow AppWidgetManager, config keys written into its Glance preferences, a
 * load into the view model's draft, edits, a save, and a raw read of the stored preferences. The
 * range is stored by its enum name and read back through activeRangeFromState. Saving a changed
 * pair also writes a generation key. The second test covers the load failure for an id the host
 * never bound, and checks that save is refused afterwards.
 */
package com.selvirix.rateglance.widget.config

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.ViewModelRule
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.presentation.history.HistoryRange
import com.selvirix.rateglance.phone.widget.TrendWidget
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigDraft
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigViewModel
import com.selvirix.rateglance.phone.widget.TrendWidgetReceiver
import com.selvirix.rateglance.phone.widget.WidgetConfigPhase
import com.selvirix.rateglance.phone.widget.loadTrendWidgetConfig
import com.selvirix.rateglance.phone.widget.persistTrendWidgetConfig
import com.selvirix.rateglance.phone.widget.swapCurrencies
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrendWidgetConfigViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val viewModels = ViewModelRule()

    init {
        // Runs once per test instance, so WorkManager is ready with the test server's repository
        // before any view model exists.
        initWorkManager(app, hiltWorkerFactory(TestServer.repository(app)))
    }

    /**
     * Each view model starts with an empty SavedStateHandle, so no draft is restored from an
     * earlier run.
     */
    private fun viewModel() = viewModels.keep(TrendWidgetConfigViewModel(SavedStateHandle()))

    /**
     * Waits on uiState for the first state with the wanted phase, failing after 10 000 ms if it
     * never arrives, and returns that state.
     */
    private fun TrendWidgetConfigViewModel.awaitPhase(phase: WidgetConfigPhase) =
        runBlocking { withTimeout(10_000) { uiState.first { it.phase == phase } } }

    /**
     * Binds the id to the trend receiver on the shadow manager so that GlanceAppWidgetManager can
     * resolve it to a GlanceId. Returns the id so a call can be used inline.
     */
    private fun place(id: Int): Int {
        val widgets = AppWidgetManager.getInstance(app)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, TrendWidgetReceiver::class.java) }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(id, info)
        return id
    }

    /**
     * Reads the saved preferences directly, as the widget would, rather than through the view
     * model.
     */
    private fun state(id: Int): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    @Test
    fun aPlacedWidgetsConfigLoadsIntoTheDraftAndTheSavedDraftIsWhatTheWidgetReads() {
        val id = place(21)
        runBlocking {
            // Writes the keys one by one instead of through a draft writer, so the load is checked
            // against the raw stored format. Here the range is stored as the enum name "Days30".
            updateAppWidgetState(app, GlanceAppWidgetManager(app).getGlanceIdBy(id)) {
                it[TrendWidget.KEY_CONFIG_BASE] = "EUR"
                it[TrendWidget.KEY_CONFIG_QUOTE] = "GBP"
                it[TrendWidget.KEY_CONFIG_RANGE] = "Days30"
            }
        }
        val vm = viewModel()
        vm.loadIfNeeded(id) { loadTrendWidgetConfig(app, id) }
        val loaded = vm.awaitPhase(WidgetConfigPhase.READY)
        // The stored keys come back as the draft's base, quote and default range.
        assertEquals(listOf("EUR", "GBP"), listOf(loaded.draft.base, loaded.draft.quote))
        assertEquals(HistoryRange.Days30, loaded.draft.defaultRange)
        // A stored config exists, so this is not a first add.
        assertFalse(loaded.isFirstAdd)

        // Swaps base and quote in the draft: EUR/GBP becomes GBP/EUR.
        vm.updateDraft(TrendWidgetConfigDraft::swapCurrencies)
        // Opacity is checked later as the stored string "60".
        vm.updateDraft { it.copy(bgOpacity = 60) }
        vm.save { draft -> persistTrendWidgetConfig(app, id, draft) }
        vm.awaitPhase(WidgetConfigPhase.SAVED)

        val saved = state(id)
        // The swap is persisted, so base is now GBP and quote is EUR.
        assertEquals(listOf("GBP", "EUR"), listOf(saved[TrendWidget.KEY_CONFIG_BASE], saved[TrendWidget.KEY_CONFIG_QUOTE]))
        assertEquals("60", saved[TrendWidget.KEY_CONFIG_BG_OPACITY])
        // With null as the first argument, the active range comes only from the stored key, which
        // still names Days30 after the save.
        assertEquals(HistoryRange.Days30, TrendWidget.activeRangeFromState(null, saved[TrendWidget.KEY_CONFIG_RANGE]))
        // A new pair raises the generation, so a fetch for the old pair is dropped.
        assertEquals("1", saved[TrendWidget.KEY_CONFIG_GENERATION])
    }

    @Test
    fun aWidgetTheHostDoesNotKnowFailsToLoad() {
        val vm = viewModel()
        // Id 99 was never bound, so loading fails and the first failure gives errorVersion 1.
        vm.loadIfNeeded(99) { loadTrendWidgetConfig(app, 99) }
        assertEquals(1, vm.awaitPhase(WidgetConfigPhase.LOAD_FAILED).errorVersion)
        // In LOAD_FAILED, save returns false and never calls its lambda; if it did, error() would
        // throw and fail the test.
        assertFalse(vm.save { error("not reached") })
    }
}
