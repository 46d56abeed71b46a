package com.selvirix.rateglance.widget.trend

import com.selvirix.rateglance.phone.widget.TrendWidgetPainter
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.data.api.RateHistoryApiService
import com.selvirix.rateglance.data.cache.RateHistoryFileCache_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryApi_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryCache_Factory
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.phone.widget.TrendWidget
import com.selvirix.rateglance.phone.widget.TrendWidgetLargeReceiver
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter_Factory
import com.selvirix.rateglance.phone.widget.TrendWidgetReceiver
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater_AssistedFactory_Impl
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater_Factory
import com.selvirix.rateglance.worker.awaitMain
import com.selvirix.rateglance.worker.createWorker
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import com.selvirix.rateglance.worker.testRepository
import java.util.concurrent.CompletableFuture
import javax.inject.Provider
import unnamed.EntitlementRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.HistoryRepositoryImpl
import unnamed.RateRefreshRequest
import unnamed.RefreshRequest
import unnamed.TrendWidgetHandler
import unnamed.TrendWidgetMode

/**
 * The trend widget as the app runs it: the updater worker (through HiltWorkerFactory and the
 * first commit's factories) paints a placed widget from the stand-in server's rates and history,
 * the widget is composed by Glance into RemoteViews and applied to real views, and taps go through
 * those views' click intents to the widget's action callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class TrendWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(app)
    /** The app's component: the repository, the painter and the updater as the app joins them. */
    private val component = TestServer.component(app)
    private val repository = component.entitlementRepository.get() as EntitlementRepository
    private val painter = component.trendWidgetPainter.get() as TrendWidgetPainter
    @Suppress("UNCHECKED_CAST")
    private val factory = hiltWorkerFactory(
        repository,
        extra = mapOf(TrendWidgetUpdater::class.java.name to component.trendWidgetUpdaterProvider as Provider<*>),
    )
    private val workManager = initWorkManager(app, factory)
    private val widgets = AppWidgetManager.getInstance(app)

    init {
        TestServer.connectNetwork(app)
        runBlocking { repository.refreshRates(RefreshRequest.USER_VISIBLE) }
    }

    /** Places a widget of [receiver] under [id], as the launcher would. */
    private fun place(receiver: Class<*>, id: Int): Int {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(id, info)
        return id
    }

    /** Runs the updater off the main thread, as WorkManager does, while the main looper keeps running. */
    private fun runUpdater(refreshCompleted: Boolean = false) {
        val input = TrendWidgetUpdater.oneTimeRequest(refreshCompleted = refreshCompleted).workSpec.input
        val worker = createWorker(app, factory, TrendWidgetUpdater::class.java, input)
        val result = CompletableFuture.supplyAsync { runBlocking { worker.doWork() } }
        awaitMain { result.isDone }
        assertEquals(androidx.work.ListenableWorker.Result.success(), result.get())
    }

    private fun state(id: Int): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    /** The widget as the host shows it at 250x250 dp: its views' content descriptions, in order. */
    private fun render(id: Int): View = runBlocking {
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(id)
        TrendWidget().compose(app, glanceId, size = DpSize(250.dp, 250.dp), state = state(id))
            .apply(app, FrameLayout(app))
    }

    private fun descriptions(view: View): List<String> = buildList {
        fun walk(v: View) {
            v.contentDescription?.let { add(it.toString()) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    private fun shown(id: Int) = descriptions(render(id))

    /** Taps the [last] (else first) view described as [description], through its click intent. */
    private fun tap(id: Int, description: String, last: Boolean = false) {
        val matches = mutableListOf<View>()
        fun walk(v: View) {
            if (v.contentDescription?.toString() == description) matches += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(render(id))
        var target: View = (if (last) matches.last() else matches.first())
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    private fun uniqueWork(name: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(name).get()

    @Test
    fun aPlacedWidgetShowsItsPairsRateAndTheRangesChangeOnceTheUpdaterPaintedIt() {
        val id = place(TrendWidgetLargeReceiver::class.java, 211)
        // Before anything is published the widget offers a refresh.
        assertEquals(listOf("Widget settings", "Refresh"), shown(id))

        runUpdater()
        val shown = shown(id)
        // An unconfigured widget shows USD to JPY: the server's 152.27 and the 7-day change.
        assertTrue(shown.first(), shown.first().startsWith("USD JPY 152.27 ↗ +0.31% "))
        assertEquals("2026-12-15 • 152.27 • ↗ +0.31%", shown[7])
        assertTrue(shown.containsAll(listOf("7D", "1M", "1Y", "Swap currencies", "Refresh", "Widget settings")))
        // Each range's chart is a PNG in the cache directory.
        val chart = state(id)[TrendWidget.chartKey(TrendWidget.FREE_RANGES[0])]!!
        assertTrue(chart, chart.endsWith(".png") && java.io.File(chart).length() > 0)
    }

    @Test
    fun theReceiverQueuesTheUpdaterAndDeletingAWidgetRemovesItsCharts() {
        val id = place(TrendWidgetReceiver::class.java, 212)
        runUpdater()
        val charts = { app.cacheDir.listFiles()!!.filter { it.name.startsWith("widget_trend_${id}_") } }
        assertEquals(6, charts().size)

        val receiver = ComponentName(app, TrendWidgetReceiver::class.java)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(receiver))
        awaitMain { uniqueWork("trend_widget_update").isNotEmpty() }
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(receiver)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
        awaitMain { charts().isEmpty() }
    }

    @Test
    fun tappingARangeShowsThatRangesChartAndChange() {
        val id = place(TrendWidgetLargeReceiver::class.java, 213)
        runUpdater()
        tap(id, "1M")
        awaitMain { state(id)[TrendWidget.KEY_SELECTED_RANGE] == "Days30" }
        // The month holds all eight daily closes of the server's history.
        val shown = shown(id)
        assertTrue(shown.first(), shown.first().startsWith("USD JPY 152.27 ↗ +0.28% "))
        assertEquals("2026-12-08 • 151.85 • → +0.00%", shown[1])
    }

    @Test
    fun swappingThePairShowsTheOtherDirectionAtOnceAndQueuesAReload() {
        val id = place(TrendWidgetLargeReceiver::class.java, 214)
        runUpdater()
        tap(id, "Swap currencies")
        awaitMain { state(id)[TrendWidget.KEY_CONFIG_BASE] == "JPY" }
        assertTrue(shown(id).first(), shown(id).first().startsWith("JPY USD 0.00657 ↘ -0.31% "))
        assertEquals(1, uniqueWork("trend_widget_update").size)

        // The reload paints the swapped pair from its own history.
        runUpdater()
        assertEquals("JPY_USD", state(id)[TrendWidget.KEY_FRAME_PAIR])
        assertTrue(shown(id).first().startsWith("JPY USD 0.00657 ↘ -0.31% "))
    }

    @Test
    fun tappingTheChartInspectsADayTheArrowsStepAndDismissEnds() {
        val id = place(TrendWidgetLargeReceiver::class.java, 215)
        runUpdater()
        val zone = { state(id)[TrendWidget.KEY_INSPECTION_ZONE] }
        tap(id, "2026-12-11 • 151.59 • ↘ -0.14%")
        awaitMain { zone() == "2" }
        // While inspecting, the arrows name the neighbouring days and a dismiss button shows.
        assertTrue(shown(id).containsAll(listOf("2026-12-10 • 151.66 • ↘ -0.09%", "Dismiss")))

        tap(id, "2026-12-12 • 151.67 • ↘ -0.09%", last = true)
        awaitMain { zone() == "3" }
        tap(id, "Dismiss")
        awaitMain { zone() == "-1" }
        assertFalse(shown(id).contains("Dismiss"))
    }

    @Test
    fun refreshShowsTheSpinnerTracksThePairAndTheFinishedRefreshEndsIt() {
        val id = place(TrendWidgetLargeReceiver::class.java, 216)
        // Configured as the config screen stores it: GBP to CHF.
        runBlocking {
            updateAppWidgetState(app, GlanceAppWidgetManager(app).getGlanceIdBy(id)) {
                it[TrendWidget.KEY_CONFIG_BASE] = "GBP"
                it[TrendWidget.KEY_CONFIG_QUOTE] = "CHF"
            }
        }
        runUpdater()
        assertTrue(shown(id).first().startsWith("GBP CHF "))
        tap(id, "Refresh")
        awaitMain { uniqueWork("trend_widget_manual_refresh").isNotEmpty() }
        assertTrue(shown(id).contains("Refreshing…"))
        // The widget's pair is kept up to date by refreshes from now on.
        TestServer.connectNetwork(app)
        runBlocking { repository.refreshRates(RefreshRequest.USER_VISIBLE) }
        assertTrue(runBlocking { "GBP_CHF" in store.observeRates().first() })

        // After the manual refresh the app's post-refresh listener queues the finishing repaint.
        val manual = RateRefreshRequest(RefreshRequest.WIDGET_USER_VISIBLE, TrendWidgetMode.TREND_WIDGET_MANUAL)
        TrendWidgetHandler(painter).enqueueManualUpdate(app, manual)
        assertEquals(1, uniqueWork("trend_widget_refresh_completion").size)
        runUpdater(refreshCompleted = true)
        assertTrue(shown(id).contains("Refresh"))
        assertFalse(shown(id).contains("Refreshing…"))
    }

    @Test
    fun theSettingsButtonOpensTheWidgetsConfigScreen() {
        val id = place(TrendWidgetLargeReceiver::class.java, 217)
        runUpdater()
        tap(id, "Widget settings")
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity", started.component!!.className)
        assertEquals(id, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }
}
