/*
 * Drives the rate widget end to end under Robolectric. A host helper places, configures and
 * renders widgets; the test server backs the data store and repository; and WorkManager runs with
 * the app's worker factory. Queued unique work does not run by itself: runQueued loads its stored
 * spec and calls doWork directly, so each test chooses when updates and refreshes happen. The
 * factory receives a post-refresh action that queues a widget update, which links the manual
 * refresh to a redraw. The tests check rendered texts, content descriptions and the intents
 * started by taps.
 */
package com.selvirix.rateglance.widget.rate

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.action.actionParametersOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.phone.widget.ConfigAction
import com.selvirix.rateglance.phone.widget.RateWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateWidgetUpdater
import com.selvirix.rateglance.phone.widget.RefreshAction
import com.selvirix.rateglance.phone.widget.freeform.FREEFORM_LAYOUT_VERSION
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.worker.RateUpdateWorker
import com.selvirix.rateglance.worker.createWorker
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import com.selvirix.rateglance.worker.testRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class RateWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Resets the test server's state when each test instance is created.
     */
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(app)
    private val repository = testRepository(app)

    /** The app binds the rate widget's update into the post-refresh actions. */
    private val widgetUpdates = WakeListener { RateWidgetUpdater.enqueueOneTimeUpdate(it) }
    /**
     * The widget update listener is passed as the only post-refresh action the workers see.
     */
    private val factory = hiltWorkerFactory(repository, setOf(widgetUpdates))
    /**
     * Keeps the WorkManager instance that runQueued reads work specs from.
     */
    private val workManager = initWorkManager(app, factory)
    private val host = RateWidgetHost(app)
    /**
     * This size is the largest responsive bucket, 260×80 dp.
     */
    private val large = DpSize(260.dp, 80.dp)

    /**
     * Each rate is saved in its own call, one after the other. With 150.0 and then 152.27 the
     * widget sees a change of (152.27 − 150) / 150 = +1.51 %.
     */
    private fun saveUsdJpy(vararg rates: Double) = runBlocking {
        rates.forEach { store.saveRates(listOf(CachedRateEntry("USD_JPY", "USD", "JPY", it, fetchedAtMs = System.currentTimeMillis()))) }
    }

    /** Runs the queued work [name] as WorkManager would, through the app's worker factory. */
    private fun runQueued(name: String): ListenableWorker.Result {
        // Requires exactly one work item under the unique name and fails otherwise.
        val info = workManager.getWorkInfosForUniqueWork(name).get().single()
        // The stored spec supplies the worker class name and the input data the queued work was
        // given.
        val spec = (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
        // Wraps the app's factory so that worker classes it does not create fall back to the
        // default construction.
        val withDefault = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                factory.createWorkerWithDefaultFallback(appContext, workerClassName, workerParameters)
        }
        @Suppress("UNCHECKED_CAST")
        val worker = createWorker(app, withDefault, Class.forName(spec.workerClassName) as Class<CoroutineWorker>, spec.input)
        // Runs the work synchronously on the test thread, without WorkManager's executor or
        // constraints.
        return runBlocking { worker.doWork() }
    }

    @Test
    fun theWidgetShowsItsPairsStoredRateCompactAndWide() = runBlocking {
        val id = host.place(11)
        host.configure(id, RateWidgetHost.draft("USD", "JPY"))
        saveUsdJpy(150.0, 152.27)
        // The first widget placed queues one update.
        RateWidgetReceiver().onEnabled(app)
        // The queued update must succeed before any rendering is checked.
        assertEquals(ListenableWorker.Result.success(), runQueued("rate_widget_update"))

        val wide = host.render(id, RateWidgetHost.WIDE).texts().map { it.trim() }
        assertTrue(wide.toString(), wide.containsAll(listOf("RateGlance", "152.27", "+1.51%")))
        val compact = host.render(id, RateWidgetHost.COMPACT).texts()
        // The compact bucket uses the short format, so 152.27 shows as "152.3".
        assertTrue(compact.toString(), "152.3" in compact && "+1.51%" in compact)
    }

    @Test
    fun withoutRatesTheWidgetOffersARefreshWhoseTapFetchesAndRedrawsItsPair() = runBlocking {
        // Network is reported as connected so the refresh work can fetch.
        TestServer.connectNetwork(app)
        val id = host.place(12, wide = true)
        host.configure(id, RateWidgetHost.draft("USD", "JPY"))
        RateWidgetUpdater.updateAllWidgets(app)
        // No rates are stored yet, so the widget offers the Refresh control.
        assertTrue("Refresh" in host.render(id, large).texts())

        RefreshAction().onAction(app, id, actionParametersOf())
        assertTrue("Refreshing…" in host.render(id, large).texts())
        // The tap immediately shows the refreshing state and stores the widget's pair as the only
        // pair.
        assertEquals(listOf("USD_JPY"), store.observeCurrencyPairs().first().map { it.id })

        // The tap's refresh fetches the widget's pair; its post-refresh action redraws the widget.
        assertEquals(ListenableWorker.Result.success(), runQueued("widget_manual_refresh"))
        // The test server answers the fetch with 152.27 for USD_JPY.
        assertEquals(152.27, store.observeRates().first().getValue("USD_JPY").rate, 1e-9)
        assertEquals(ListenableWorker.Result.success(), runQueued("rate_widget_update"))
        val shown = host.render(id).texts()
        // After the queued update, the fetched rate is shown and the refreshing label is gone.
        assertTrue(shown.toString(), "152.27" in shown && "Refreshing…" !in shown.map { it.trim() })
    }

    @Test
    fun aWidgetAwaitingSetupOffersItsSettingsWhichOpenTheConfigScreen() = runBlocking {
        val id = host.place(13)
        RateWidgetUpdater.updateAllWidgets(app)
        // With no config stored, the widget offers its settings instead of a rate.
        assertTrue("Widget settings" in host.render(id, large).texts())

        ConfigAction().onAction(app, id, actionParametersOf())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.widget.WidgetConfigActivity", opened.component!!.className)
        // The activity intent carries the widget id as the standard app-widget extra.
        assertEquals(13, opened.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun pastTheTwoFreeWidgetsTheWidgetShowsThePremiumCardUntilTheUserIsEntitled() = runBlocking {
        // Three configured widgets share one pair; ids 21 and 22 fall within the free allowance.
        val ids = listOf(21, 22, 23).map { host.place(it).also { id -> host.configure(id, RateWidgetHost.draft("USD", "JPY")) } }
        saveUsdJpy(152.27)
        RateWidgetUpdater.updateAllWidgets(app)
        assertTrue("152.27" in host.render(ids[1]).texts())
        val card = host.render(ids[2], large)
        // The third widget renders the premium card instead of the rate.
        assertTrue(card.texts().toString(), card.texts().containsAll(listOf("Rate widget", "Free · 2", "Premium required · ∞", "7-day free trial")))

        // A tap on the card opens the paywall for the rate card widget.
        card.firstClickable()!!.performClick()
        val paywall = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.action.OPEN_BILLING", paywall.action)
        assertEquals("GATED_RATE_CARD_WIDGET", paywall.data!!.getQueryParameter("context"))

        // A lifetime entitlement lifts the limit, so the third widget shows the rate after the
        // next update.
        repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L))
        RateWidgetUpdater.updateAllWidgets(app)
        assertTrue("152.27" in host.render(ids[2]).texts())
    }

    @Test
    fun aCustomLayoutIsDrawnByTheFreeformEngine() = runBlocking {
        val id = host.place(14, wide = true)
        val custom = FreeformLayoutConfig(version = FREEFORM_LAYOUT_VERSION, enabled = true)
        host.configure(id, RateWidgetHost.draft("EUR", "USD", freeform = custom))
        store.saveRates(listOf(CachedRateEntry("EUR_USD", "EUR", "USD", 1.0884, fetchedAtMs = System.currentTimeMillis())))
        RateWidgetUpdater.updateAllWidgets(app)

        val shown = host.render(id).texts()
        // The freeform output's first text reads "EUR/USD 1.0884".
        assertTrue(shown.toString(), shown.any { it.startsWith("EUR/USD 1.0884") })
        // The brand text of the standard layout is not shown with this custom layout.
        assertFalse("RateGlance" in shown)
    }

    @Test
    fun withAnUpdateOutTheRefreshButtonBecomesADotThatOpensTheApp() = runBlocking {
        val id = host.place(15)
        host.configure(id, RateWidgetHost.draft("USD", "JPY"))
        saveUsdJpy(152.27)
        // With this store flag set, the Refresh label is expected to give way to the dot.
        store.setAdsEnabled(true)
        RateWidgetUpdater.updateAllWidgets(app)

        val shown = host.render(id)
        assertFalse("Refresh" in shown.texts())
        var dot: View = shown.findViewWithText("New app version available — tap to upgrade")!!
        // Climbs from the labelled view to the nearest ancestor that holds the click listener.
        while (!dot.hasOnClickListeners()) dot = dot.parent as View
        dot.performClick()
        assertEquals("com.selvirix.rateglance.phone.PhoneMainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Depth-first search over the view tree that matches content descriptions, not displayed text.
     */
    private fun View.findViewWithText(text: String): View? {
        if (contentDescription == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewWithText(text)?.let { return it }
        return null
    }

    /**
     * Depth-first search that returns the first view with a click listener, visiting children in
     * order.
     */
    private fun View.firstClickable(): View? {
        if (hasOnClickListeners()) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstClickable()?.let { return it }
        return null
    }
}
