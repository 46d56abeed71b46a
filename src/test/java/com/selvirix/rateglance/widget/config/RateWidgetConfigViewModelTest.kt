/*
 * Tests the rate widget's configuration view model under Robolectric, using a widget bound on the
 * shadow AppWidgetManager and that widget's Glance preferences state. The first test seeds the
 * stored config, loads it into the view model's draft, edits and saves the draft, then reads the
 * raw preferences back. The view model never touches storage itself: loadIfNeeded and save take
 * lambdas, so the test passes in the real load and persist functions. Progress is observed only
 * through uiState, which the test waits on until it reaches a given phase. The second test covers
 * an id the host never bound.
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
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.RateWidgetConfigViewModel
import com.selvirix.rateglance.phone.widget.RateWidgetReceiver
import com.selvirix.rateglance.phone.widget.WidgetConfigPhase
import com.selvirix.rateglance.phone.widget.defaultRateWidgetConfigDraft
import com.selvirix.rateglance.phone.widget.loadRateWidgetConfig
import com.selvirix.rateglance.phone.widget.persistRateWidgetConfig
import com.selvirix.rateglance.phone.widget.writeRateWidgetConfig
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
class RateWidgetConfigViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule val viewModels = ViewModelRule()

    /**
     * Runs once per test, because JUnit builds a new instance for each test method, so WorkManager
     * is set up with the test server's repository before any view model is built.
     */
    init {
        initWorkManager(app, hiltWorkerFactory(TestServer.repository(app)))
    }

    /**
     * Each call builds a fresh view model with an empty SavedStateHandle, so nothing carries over
     * from an earlier instance, and hands it to the rule.
     */
    private fun viewModel() = viewModels.keep(RateWidgetConfigViewModel(SavedStateHandle()))

    /**
     * Suspends on uiState until the first state whose phase matches, then returns that state for
     * the caller to inspect. If the phase never arrives, the call fails with a timeout after 10
     * 000 ms instead of hanging.
     */
    private fun RateWidgetConfigViewModel.awaitPhase(phase: WidgetConfigPhase) =
        runBlocking { withTimeout(10_000) { uiState.first { it.phase == phase } } }

    /**
     * Registers the receiver as an installed provider and binds the id to it on the shadow
     * manager, so that getGlanceIdBy can resolve the id. Returns the id so a call can be used
     * inline.
     */
    private fun place(id: Int): Int {
        val widgets = AppWidgetManager.getInstance(app)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, RateWidgetReceiver::class.java) }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(id, info)
        return id
    }

    /**
     * Reads the widget's stored preferences directly, without going through the view model, so the
     * assertions check exactly what the widget itself reads.
     */
    private fun state(id: Int): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    @Test
    fun aPlacedWidgetsConfigLoadsIntoTheDraftAndTheSavedDraftIsWhatTheWidgetReads() {
        val id = place(31)
        // Every overridden value differs from the default draft, so a load that fell back to the
        // defaults would fail the equality check below.
        val stored = defaultRateWidgetConfigDraft().copy(base = "EUR", quote = "CHF", textScale = 120, decimalPlaces = 3)
        runBlocking {
            updateAppWidgetState(app, GlanceAppWidgetManager(app).getGlanceIdBy(id)) { it.writeRateWidgetConfig(stored) }
        }
        val vm = viewModel()
        vm.loadIfNeeded(id) { loadRateWidgetConfig(app, id) }
        val loaded = vm.awaitPhase(WidgetConfigPhase.READY)
        assertEquals(stored, loaded.draft)
        // The config was already stored, so this is not treated as a first add.
        assertFalse(loaded.isFirstAdd)

        vm.updateDraft { it.copy(quote = "JPY", theme = WidgetThemeMode.DARK) }
        vm.save { draft -> persistRateWidgetConfig(app, id, draft) }
        vm.awaitPhase(WidgetConfigPhase.SAVED)

        val saved = state(id)
        // Base stays EUR from the stored config and quote becomes JPY from the edit. Theme is
        // stored as the enum name and text scale as the string "120", so every key here holds a
        // string.
        assertEquals(listOf("EUR", "JPY", "DARK", "120"), listOf(
            saved[RateWidget.KEY_CONFIG_BASE], saved[RateWidget.KEY_CONFIG_QUOTE],
            saved[RateWidget.KEY_CONFIG_THEME], saved[RateWidget.KEY_CONFIG_TEXT_SCALE],
        ))
    }

    @Test
    fun aWidgetTheHostDoesNotKnowFailsToLoad() {
        val vm = viewModel()
        // Id 98 was never bound, so the load lambda fails and the view model reports LOAD_FAILED
        // with errorVersion 1 after this single failure.
        vm.loadIfNeeded(98) { loadRateWidgetConfig(app, 98) }
        assertEquals(1, vm.awaitPhase(WidgetConfigPhase.LOAD_FAILED).errorVersion)
        // save returns false in this phase without running its lambda; if it ran, error() would
        // throw and fail the test.
        assertFalse(vm.save { error("not reached") })
    }
}
