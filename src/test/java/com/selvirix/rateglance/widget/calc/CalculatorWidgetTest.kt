/*
 * Runs whole calculator widgets the way a launcher would. CalcWidgetKit places a widget, calls the
 * receiver's onUpdate and taps views. Their broadcasts reach CalculatorWidgetActionReceiver, which
 * changes CalcWidgetStateStore, and the rows are read back through the RemoteViewsService factory.
 * Each test stores rates and, when needed, a lifetime entitlement before the first update, so the
 * first render already reflects them. Intents sent by hand carry the generation from
 * captureMutationToken, because the receiver rejects any other generation. The refresh test runs
 * the WorkManager workers by hand to follow a fetch through to the redrawn widget.
 */
package com.selvirix.rateglance.widget.calc

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.workDataOf
import com.selvirix.rateglance.R
import com.selvirix.rateglance.billing.BillingFixtures
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.phone.widget.CalcWidgetStateStore
import com.selvirix.rateglance.phone.widget.CalcWidgetUpdater
import com.selvirix.rateglance.phone.widget.CalculatorWidgetActionReceiver
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import com.selvirix.rateglance.worker.RateUpdateWorker
import com.selvirix.rateglance.worker.createWorker
import com.selvirix.rateglance.worker.hiltWorkerFactory
import com.selvirix.rateglance.worker.initWorkManager
import com.selvirix.rateglance.worker.testRepository
import com.selvirix.rateglance.worker.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WakeListener

@RunWith(RobolectricTestRunner::class)
class CalculatorWidgetTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store = TestServer.dataStore(context)
    private val repository = BillingFixtures.repository(context, store)

    /**
     * Saves a lifetime entitlement. Without it the widget offers the trial and ignores its keys.
     */
    private fun premium() = runBlocking { repository.save(BillingEntitlementState(true, emptySet(), PaidPlanKind.LIFETIME, 0L)) }

    /**
     * Rates and premium are stored before update so the first render already shows converted rows.
     */
    private fun ratedPremiumWidget(id: Int): CalcWidgetKit {
        runBlocking { CalcWidgetKit.storeRates(store) }
        premium()
        return CalcWidgetKit(context, id).also { it.update() }
    }

    /**
     * get() blocks until WorkManager answers, so the assertions see current work states.
     */
    private fun uniqueWork(name: String): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun aPlacedWidgetShowsItsCurrenciesConvertedFromTheStoredRates() {
        val widget = ratedPremiumWidget(21)
        assertEquals("RateGlance", widget.text(R.id.calc_brand))
        // The amount starts at 1 in USD: EUR = 1/1.25 = 0.8 and JPY = 160/1.25 = 128.
        assertEquals(listOf("USD" to "1", "EUR" to "0.8", "JPY" to "128"), widget.rows())
    }

    @Test
    fun keyPressesEditTheAmountAndEveryRowFollows() {
        val widget = ratedPremiumWidget(22)
        widget.tap(R.id.calc_key_c)
        widget.tap(R.id.calc_key_2)
        widget.tap(R.id.calc_key_5)
        widget.tap(R.id.calc_key_dot)
        widget.tap(R.id.calc_key_5)
        // C clears the starting 1, then 25.5 gives EUR 25.5/1.25 = 20.4 and JPY 25.5*128 = 3,264.
        assertEquals(listOf("USD" to "25.5", "EUR" to "20.4", "JPY" to "3,264"), widget.rows())
        widget.tap(R.id.calc_key_backspace)
        widget.tap(R.id.calc_key_plus_minus)
        // Backspace leaves "25." and ± makes it "-25.". The USD row shows the typed text with its
        // trailing dot, while EUR -25/1.25 = -20 and JPY -25*128 = -3,200.
        assertEquals(listOf("USD" to "-25.", "EUR" to "-20", "JPY" to "-3,200"), widget.rows())
    }

    @Test
    fun tappingARowMakesItsCurrencyTheOneTyped() {
        val widget = ratedPremiumWidget(23)
        // The list's click template filled in with the tapped row, as the launcher sends it.
        val generation = CalcWidgetStateStore(context).captureMutationToken(23).generation
        CalculatorWidgetActionReceiver().onReceive(
            context,
            Intent(CalculatorWidgetActionReceiver.ACTION_ROW_CLICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 23)
                .putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", generation)
                .putExtra("com.selvirix.rateglance.phone.widget.EXTRA_ROW_INDEX", 2),
        )
        // Row index 2 is JPY, which becomes active at 1: USD = 1/128, shown as 0.007812, and EUR =
        // 1/160 = 0.00625.
        assertEquals(listOf("USD" to "0.007812", "EUR" to "0.00625", "JPY" to "1"), widget.rows())
    }

    @Test
    fun theFoldKeyHidesTheKeypadAndTheRestoreBarBringsItBack() {
        val widget = ratedPremiumWidget(24)
        assertEquals(View.VISIBLE, widget.visibility(R.id.calc_keypad))
        widget.tap(R.id.calc_key_fold)
        assertEquals(View.GONE, widget.visibility(R.id.calc_keypad))
        assertEquals(View.VISIBLE, widget.visibility(R.id.calc_keypad_restore))
        widget.tap(R.id.calc_keypad_restore)
        assertEquals(View.VISIBLE, widget.visibility(R.id.calc_keypad))
    }

    @Test
    fun withoutRatesTheRefreshButtonFetchesThemAndTheWidgetShowsThemWhenTheUpdateRuns() {
        // The server is reset and the network connected, so the refresh's fetch can succeed.
        TestServer.reset()
        TestServer.connectNetwork(context)
        premium()
        val repository = testRepository(context)
        // The listener enqueues CalcWidgetUpdater's one-time update, which links a finished
        // refresh to a widget redraw.
        val factory = hiltWorkerFactory(repository, setOf(WakeListener { CalcWidgetUpdater.enqueueOneTimeUpdate(it) }))
        initWorkManager(context, factory)
        val widget = CalcWidgetKit(context, 25).also { it.update() }
        // With no stored rates, the widget shows the refresh button instead of rows.
        assertEquals("Refresh", widget.text(R.id.calc_no_data_label))

        widget.tap(R.id.calc_no_data_button)
        assertEquals("Refreshing…", widget.text(R.id.calc_no_data_label))
        // The tap only enqueues the unique "calc_widget_refresh" work; it has not run yet.
        assertFalse(uniqueWork("calc_widget_refresh").single().state.isFinished)

        // The refresh worker is run directly, in the mode the widget's user-visible refresh uses.
        val refresh = createWorker(context, factory, RateUpdateWorker::class.java, workDataOf("refresh_mode" to "WIDGET_USER_VISIBLE"))
        runBlocking { refresh.doWork() }
        // After the fetch, the widget update is queued but not yet run.
        assertFalse(uniqueWork("calc_widget_update").single().state.isFinished)

        // WorkManager builds the updater by reflection; the app's factory does not know it.
        val reflective = object : WorkerFactory() {
            override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: androidx.work.WorkerParameters) =
                CalcWidgetUpdater(appContext, workerParameters)
        }
        runBlocking { createWorker(context, reflective, CalcWidgetUpdater::class.java).doWork() }
        // Lets the views posted by the updater reach the home screen before they are read.
        CalcWidgetKit.idle()
        assertEquals(listOf("USD", "EUR", "JPY"), widget.rows().map { it.first })
        // This EUR value comes from the test server's rates, not from storeRates.
        assertEquals("0.9188", widget.rows()[1].second)
        assertNotEquals("Refreshing…", widget.text(R.id.calc_last_sync))
    }

    @Test
    fun theMathKeyOpensTheFullKeypadWithTheActiveCurrencyAndAmount() {
        val widget = ratedPremiumWidget(26)
        widget.tap(R.id.calc_key_7)
        widget.tap(R.id.calc_key_calc)
        val started = shadowOf(context).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.widget.CalcMathActivity", started.component?.className)
        assertEquals("USD", started.getStringExtra("currency"))
        // Digits append to the starting amount of 1, so tapping 7 gives "17".
        assertEquals("17", started.getStringExtra("amount"))
        assertEquals(26, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun theSettingsKeyOpensTheWidgetsSettings() {
        val widget = ratedPremiumWidget(27)
        widget.tap(R.id.calc_key_settings)
        val started = shadowOf(context).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivity", started.component?.className)
        assertEquals(27, started.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun withoutPremiumTheWidgetOffersTheTrialAndIgnoresItsKeysUntilPremiumStarts() {
        runBlocking { CalcWidgetKit.storeRates(store) }
        val widget = CalcWidgetKit(context, 28).also { it.update() }
        // Without premium the widget shows the trial offer instead of the calculator.
        assertEquals("7-day free trial", widget.text(R.id.calc_premium_title))
        assertEquals("Claim free trial", widget.text(R.id.calc_premium_cta))
        widget.tap(R.id.calc_premium_root)
        val paywall = shadowOf(context).nextStartedActivity
        assertEquals("com.selvirix.rateglance.phone.action.OPEN_BILLING", paywall.action)
        // The billing link names the widget id (28) and asks to claim the trial.
        assertEquals("rateglance://billing/calculator-widget-28?context=GATED_CALCULATOR_WIDGET&claim=1", paywall.dataString)

        // A key press that still reaches the free widget changes nothing.
        val generation = CalcWidgetStateStore(context).captureMutationToken(28).generation
        CalculatorWidgetActionReceiver().onReceive(
            context,
            Intent(CalculatorWidgetActionReceiver.ACTION_KEY)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 28)
                .putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", generation)
                .putExtra(CalculatorWidgetActionReceiver.EXTRA_KEY, "9"),
        )
        // The amount stays at its initial "1", so the "9" was ignored.
        assertEquals("1", CalcWidgetStateStore(context).read(28).amount)

        premium()
        // Redrawing after premium starts shows the rows without any other step.
        widget.update()
        assertEquals(listOf("USD" to "1", "EUR" to "0.8", "JPY" to "128"), widget.rows())
    }

    @Test
    fun removingAWidgetDropsItsStateAndThePairsOnlyItNeeded() {
        val kept = ratedPremiumWidget(29)
        CalcWidgetKit(context, 30).update()
        // Widget 29 needs USD and JPY, and widget 30 needs USD and GBP.
        CalcWidgetStateStore(context).update(29) { it.copy(currencies = listOf("USD", "JPY")) }
        CalcWidgetStateStore(context).update(30) { it.copy(currencies = listOf("USD", "GBP")) }

        // The launcher unbinds the widget, then tells the provider.
        val unbound = AppWidgetProviderInfo().apply { provider = ComponentName(context, "removed.Widget") }
        // Rebinding id 30 to another provider means it no longer counts as a calculator widget.
        shadowOf(kept.manager).addBoundWidget(30, unbound)
        kept.receiver.onDeleted(context, intArrayOf(30))
        // Pair cleanup runs off the main thread, so this waits until the pairs are written.
        awaitMain { runBlocking { store.readCalcWidgetPairs() }.isNotEmpty() }

        assertFalse(CalcWidgetStateStore(context).isInitialized(30))
        // GBP is dropped because only widget 30 used it; USD stays because widget 29 still needs
        // it.
        assertEquals(
            listOf(CurrencyPair("EUR_USD", "EUR", "USD"), CurrencyPair("EUR_JPY", "EUR", "JPY")),
            runBlocking { store.readCalcWidgetPairs() },
        )
    }
}
