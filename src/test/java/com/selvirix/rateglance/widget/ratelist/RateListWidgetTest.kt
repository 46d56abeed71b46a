/*
 * End-to-end Robolectric tests of the rate list widget, from placement through taps, refresh work
 * and re-renders. Each test stores an entitlement and cached rates, places a widget through the
 * shadow AppWidgetManager, and waits on the main looper until the header has been drawn. It then
 * reads header texts from the drawn view and list rows from the widget's RemoteViewsService. Taps
 * go through performClick on the drawn view. Refresh and update work are not left to WorkManager:
 * the tests build the workers and call doWork themselves, then check which unique work names were
 * enqueued. The server, DataStore and repository are shared by the workers and the widget, so
 * cached rates and entitlements reach both.
 */
package com.selvirix.rateglance.widget.ratelist

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.selvirix.rateglance.R
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.phone.widget.RateListWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateListWidgetRemoteViewsService
import com.selvirix.rateglance.phone.widget.RateListWidgetSnapshot
import com.selvirix.rateglance.phone.widget.RateListWidgetStateStore
import com.selvirix.rateglance.phone.widget.RateListWidgetUpdater
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.worker.RateUpdateWorker
import com.selvirix.rateglance.worker.awaitMain
import com.selvirix.rateglance.worker.settleMain
import com.selvirix.rateglance.worker.createWorker
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import com.selvirix.rateglance.worker.testRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class RateListWidgetTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Resets the test server for each test instance, so served rates do not carry over between
     * tests.
     */
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(app)
    private val repository = testRepository(app)

    /** The post-refresh action the app binds for this widget: queue a re-render. */
    private val rerender = WakeListener { RateListWidgetUpdater.enqueueOneTimeUpdate(it) }
    /**
     * Workers built by this factory get the test repository and the rerender listener, so a
     * finished RateUpdateWorker queues the list widget's update.
     */
    private val factory = hiltWorkerFactory(repository, wakeListeners = setOf(rerender))
    private val workManager = initWorkManager(app, factory)
    private val manager = AppWidgetManager.getInstance(app)
    private val widgets = RateListWidgetStateStore(app)
    /**
     * Taken once per test; cached entries default to it, and older fetch times are offsets from
     * it.
     */
    private val now = System.currentTimeMillis()
    /**
     * An entitled lifetime plan; tests that save it before placing a widget get the list rather
     * than the premium card on the first draw.
     */
    private val premium = BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L)

    /** Places a widget [widthDp] by 110 dp showing [pairs], configured as its config screen saves it. */
    private fun placeWidget(widthDp: Int, vararg pairs: RateListPair): Int {
        // Creates and binds a fresh id for the list receiver with the light root layout.
        val id = shadowOf(manager).createWidget(RateListWidgetReceiver::class.java, R.layout.rate_list_widget_root_light)
        // widthDp goes in as the minimum width and 110 dp as the maximum height.
        manager.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        // The configuration is written after the id exists, because the state store is keyed by
        // widget id.
        widgets.writeConfig(id, pairs.toList(), RateListStyle())
        return id
    }

    /**
     * The pair id is split on "_", so "USD_JPY" yields base USD and quote JPY; previousRate
     * defaults to 0.0.
     */
    private fun cache(pairId: String, rate: Double, previousRate: Double = 0.0, fetchedAtMs: Long = now) = runBlocking {
        val (base, quote) = pairId.split("_")
        store.saveRates(listOf(CachedRateEntry(pairId, base, quote, rate, previousRate, fetchedAtMs = fetchedAtMs)))
    }

    /**
     * The shadow returns the view built from the latest RemoteViews the widget sent for this id.
     */
    private fun view(id: Int): View = shadowOf(manager).getViewFor(id)

    /**
     * Climbs the parents; at the root, parent is null, so the let yields null, and null != false
     * counts as shown.
     */
    private fun shown(view: View): Boolean =
        view.visibility == View.VISIBLE && (view.parent as? View)?.let { shown(it) } != false

    /** The text of a view of the widget, null when it or a parent is hidden. */
    private fun text(id: Int, viewId: Int): String? =
        view(id).findViewById<TextView>(viewId)?.takeIf { shown(it) }?.text?.toString()

    /** Taps a view of the widget, as the launcher passes the tap on. */
    private fun click(id: Int, viewId: Int) {
        // The !! fails the test at once if the layout has no such view.
        view(id).findViewById<View>(viewId)!!.performClick()
    }

    /** The list's rows as the launcher gets them from the widget's RemoteViewsService. */
    private fun rows(id: Int): List<String> {
        // The launcher's path: the service is created, asked for a factory for this widget id, and
        // the factory's onCreate runs before count is read.
        val rows = Robolectric.setupService(RateListWidgetRemoteViewsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        rows.onCreate()
        // Each row is inflated and reduced to its visible texts joined by spaces, so a hidden
        // change field drops out of the string.
        return (0 until rows.count).map { position ->
            val row = rows.getViewAt(position)!!.apply(app, FrameLayout(app))
            listOf(R.id.rate_list_row_base_text, R.id.rate_list_row_multiplier, R.id.rate_list_row_quote_text, R.id.rate_list_row_rate, R.id.rate_list_row_change)
                .mapNotNull { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }
                .joinToString(" ") { it.text }
        }
    }

    /** Runs the re-render that the widget updater work does. */
    private fun runUpdater(): Result {
        // Builds a RateListWidgetUpdater whatever class name is asked for, so doWork runs the
        // update directly.
        val updaters = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                RateListWidgetUpdater(appContext, workerParameters)
        }
        return runBlocking { createWorker(app, updaters, RateListWidgetUpdater::class.java).doWork() }
    }

    @Test
    fun theListShowsEachPairsStoredRate() {
        // Entitlement and rates are stored before placement, so the first draw already shows them.
        runBlocking { repository.save(premium) }
        cache("USD_JPY", 152.27, previousRate = 150.0)
        cache("EUR_GBP", 0.8539)
        val id = placeWidget(250, RateListPair("USD", "JPY"), RateListPair("EUR", "GBP", multiplier = 1000))
        // The brand text appears once the widget has drawn its list header.
        awaitMain { text(id, R.id.rate_list_brand) == "RateGlance" }

        // The change is (152.27 − 150) / 150 = 1.513 %, shown as +1.51 %; with previousRate 0.0
        // the EUR row shows no change, and 0.8539 × 1000 = 853.9 under the ×1k multiplier.
        assertEquals(listOf("USD JPY 152.27 +1.51%", "EUR ×1k GBP 853.9"), rows(id))
        assertTrue(text(id, R.id.rate_list_last_sync)!!.isNotEmpty())
    }

    @Test
    fun refreshReloadsTheListAndSettingsOpenTheWidgetsConfig() {
        runBlocking { repository.save(premium) }
        // 86,400,000 ms is a day, so the cached rate is a day old.
        cache("USD_JPY", 150.0, fetchedAtMs = now - 86_400_000L)
        val id = placeWidget(250, RateListPair("USD", "JPY"))
        awaitMain { text(id, R.id.rate_list_brand) == "RateGlance" }
        // With no previous rate, the row shows just 150, with no trailing decimals and no change.
        assertEquals(listOf("USD JPY 150"), rows(id))
        // The placement's other redraws finish first, so none of them draws over the tap's.
        settleMain()

        // A tap on the sync icon shows the refreshing label and enqueues exactly one unique
        // refresh work.
        click(id, R.id.rate_list_header_sync_icon)
        awaitMain { text(id, R.id.rate_list_last_sync) == "Refreshing…" }
        assertEquals(1, workManager.getWorkInfosForUniqueWork("rate_list_widget_refresh").get().size)

        // Connects the network so the refresh worker can fetch from the test server.
        TestServer.connectNetwork(app)
        // The refresh runs in the widget user-visible mode; on success the rerender listener
        // should have queued one list update.
        val refresh = createWorker(app, factory, RateUpdateWorker::class.java, workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
        assertEquals(Result.success(), runBlocking { refresh.doWork() })
        assertEquals(1, workManager.getWorkInfosForUniqueWork("rate_list_widget_update").get().size)
        assertEquals(Result.success(), runUpdater())
        // The +1.51 % matches the old cached 150 as the previous rate for the new 152.27.
        assertEquals(listOf("USD JPY 152.27 +1.51%"), rows(id))
        assertNotEquals("Refreshing…", text(id, R.id.rate_list_last_sync))

        // A tap elsewhere on the root opens the widget's configuration screen with its id.
        click(id, R.id.rate_list_root)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val config = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivity", config.component?.className)
        assertEquals(id, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun anUnentitledWidgetShowsThePremiumCardAndTheEntitledOneItsList() {
        // No entitlement is stored, so the widget draws the premium card over its list.
        cache("USD_JPY", 152.27)
        val id = placeWidget(250, RateListPair("USD", "JPY"))
        awaitMain { text(id, R.id.rate_list_premium_title) == "7-day free trial" }
        assertEquals("Claim free trial", text(id, R.id.rate_list_premium_cta))

        // Its refresh is refused; a tap on the card opens the paywall for this widget.
        app.sendBroadcast(
            Intent("com.selvirix.rateglance.phone.widget.rate_list.ACTION_REFRESH")
                .setClassName(app, "com.selvirix.rateglance.phone.widget.RateListWidgetActionReceiver")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
        click(id, R.id.rate_list_premium_root)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        // The refused refresh enqueued no refresh work.
        assertEquals(0, workManager.getWorkInfosForUniqueWork("rate_list_widget_refresh").get().size)
        val paywall = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.action.OPEN_BILLING", paywall.action)
        // The billing link carries the widget id, the gating context and the claim flag.
        assertEquals("rateglance://billing/rate-list-widget-$id?context=GATED_RATE_LIST_WIDGET&claim=1", paywall.dataString)

        runBlocking { repository.save(premium) }
        // The refused refresh may still be drawing the card; the next update draws the list.
        awaitMain { runUpdater() == Result.success() && rows(id) == listOf("USD JPY 152.27") }
        assertEquals("RateGlance", text(id, R.id.rate_list_brand))
    }

    @Test
    fun withoutRatesTheWidgetOffersARefreshAndShowsItRunning() {
        runBlocking { repository.save(premium) }
        val id = placeWidget(250, RateListPair("USD", "JPY"))
        // With no cached rate, the no-data panel offers a refresh.
        awaitMain { text(id, R.id.rate_list_no_data_label) == "Refresh" }

        click(id, R.id.rate_list_no_data_button)
        awaitMain { text(id, R.id.rate_list_no_data_label) == "Refreshing…" }
        // While the refresh runs, the progress view is visible next to the label.
        assertEquals(View.VISIBLE, view(id).findViewById<View>(R.id.rate_list_no_data_progress)!!.visibility)
        assertEquals(1, workManager.getWorkInfosForUniqueWork("rate_list_widget_refresh").get().size)
    }

    @Test
    fun aPendingAppUpdateSwapsRefreshForTheUpdateDotThatOpensTheApp() {
        runBlocking {
            repository.save(premium)
            // With ads enabled in the store, the test expects the update dot to take the place of
            // the sync icon.
            store.setAdsEnabled(true)
        }
        cache("USD_JPY", 152.27)
        val id = placeWidget(250, RateListPair("USD", "JPY"))
        awaitMain { view(id).findViewById<View>(R.id.rate_list_update_dot)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, view(id).findViewById<View>(R.id.rate_list_header_sync_icon)!!.visibility)

        click(id, R.id.rate_list_update_dot)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.PhoneMainActivity", opened.component?.className)
        // The app is opened with a link naming the widget id and the update.
        assertEquals("rateglance-list://$id/has-update", opened.dataString)
    }

    @Test
    fun deletingAWidgetDropsItsStateAndItsPairsFromTheRefresh() {
        runBlocking { repository.save(premium) }
        TestServer.connectNetwork(app)
        // Each widget shows a different pair, so the stored pairs show which widgets remain.
        val kept = placeWidget(250, RateListPair("USD", "CHF"))
        val deleted = placeWidget(250, RateListPair("USD", "KRW"))
        // Both have drawn (and stored their pairs) before one goes.
        awaitMain { text(kept, R.id.rate_list_no_data_label) != null && text(deleted, R.id.rate_list_no_data_label) != null }
        settleMain()

        // The host drops the id from the placed widgets before it tells the provider; Robolectric's keeps it.
        val provider = shadowOf(manager).getAppWidgetProviderFor(deleted)
        // Unbinding the id in the shadow mirrors the host dropping it before onDeleted is called.
        shadowOf(manager).bindAppWidgetId(deleted, null)
        provider.onDeleted(app, intArrayOf(deleted))
        // Waits until the stored list of widget pairs holds only the kept widget's pair.
        awaitMain { runBlocking { store.observeRateListWidgetPairs().first() }.map { it.id } == listOf("USD_CHF") }
        // The remaining widget's re-render after the deletion ends first.
        settleMain()
        // The deleted widget's own state reads back as the empty snapshot.
        assertEquals(RateListWidgetSnapshot.EMPTY, widgets.read(deleted))

        val refresh = createWorker(app, factory, RateUpdateWorker::class.java, workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
        // The refresh now covers the kept pair only: CHF gets the served rate, and KRW is never
        // fetched.
        assertEquals(Result.success(), runBlocking { refresh.doWork() })
        val cached = runBlocking { store.observeRates().first() }
        assertEquals(0.883, cached.getValue("USD_CHF").rate, 1e-9)
        assertTrue("USD_KRW" !in cached)
        runUpdater()
        // After the update, the kept widget's row shows the fetched CHF rate.
        assertEquals(listOf("USD CHF 0.883"), rows(kept))
    }
}
