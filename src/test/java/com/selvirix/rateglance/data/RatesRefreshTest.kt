/*
 * Exercises the rate refresh through the repository the app component builds, against the local
 * server's primary, fallback and frankfurter hosts, and reads the results back through the data
 * store. Before each case the network is marked connected and the calculator holds USD, EUR and
 * JPY. The cases cover where stored rates come from and which host answers when others are down.
 * They also cover what survives a failed refresh, the skipping of periodic refreshes right after a
 * success, and how the previous rate is kept when a value changes.
 */
package com.selvirix.rateglance.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.domain.model.RefreshOutcome
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.domain.model.RateDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EntitlementRepository
import unnamed.RatesEngine
import unnamed.RefreshRequest

@RunWith(RobolectricTestRunner::class)
class RatesRefreshTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * All hosts are put back up before each test, since the server lives for the whole JVM.
     */
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)

    /** The repository as the app's component joins it, over services pointed at the stand-in. */
    private val repository: EntitlementRepository = TestServer.repository(context)

    @Before
    fun onlineWithThreeCalculatorCurrencies() = runBlocking {
        // Without internet capabilities on the active network, the refresh has nothing to reach.
        TestServer.connectNetwork(context)
        store.saveCurrencies(listOf("USD", "EUR", "JPY"))
    }

    @Test
    fun refreshStoresTheServersRatesThatAnotherReaderSees() = runBlocking {
        // updated = true with no error means the primary host answered.
        assertEquals(RefreshOutcome.Finished(updated = true), repository.refreshRates(RefreshRequest.USER_VISIBLE))

        // A second store instance over the same context shows the rates were persisted, not just
        // held by the writing instance.
        val reader = TestServer.dataStore(context)
        val table = reader.readCachedUsdTable()!!
        assertEquals("primary", table.sourceTag)
        // The USD table holds rates per USD; EUR is exactly 0.9188.
        assertEquals(0.9188, table.rates["EUR"]!!, 0.0)
        val rates = reader.observeRates().first()
        // Calculator currencies are cached against EUR, through their rates per USD, beside the
        // pairs the rate cache reads by default (the tile's USD_EUR, the lists' USD_JPY).
        assertEquals(setOf("EUR_USD", "EUR_JPY", "USD_EUR", "USD_JPY"), rates.keys)
        // 152.27 / 0.9188 ≈ 165.73 JPY per EUR.
        assertEquals(152.27 / 0.9188, rates.getValue("EUR_JPY").rate, 1e-9)
        assertEquals(RateDataSource.V2_PRIMARY, rates.getValue("EUR_JPY").source)
        // A success leaves no fetch error behind.
        assertNull(reader.observeFetchError().first())
    }

    @Test
    fun theBackupCopyAnswersWhenThePrimaryIsDown() = runBlocking {
        server.setDown("primary", true)
        repository.refreshRates(RefreshRequest.USER_VISIBLE)
        // Both the table's tag and each pair's source name the fallback.
        assertEquals("fallback", store.readCachedUsdTable()!!.sourceTag)
        assertEquals(RateDataSource.V2_FALLBACK, store.observeRates().first().getValue("EUR_USD").source)
    }

    @Test
    fun frankfurterAnswersTheTrackedPairsWhenBothCopiesAreDown() = runBlocking {
        // A widget's pair already in the cache is refreshed too, through its own base.
        store.saveRates(listOf(CachedRateEntry("USD_GBP", "USD", "GBP", 0.70, fetchedAtMs = 1L)))
        server.setDown("primary", true)
        server.setDown("fallback", true)

        assertEquals(RefreshOutcome.Finished(updated = true), repository.refreshRates(RefreshRequest.USER_VISIBLE))

        val rates = store.observeRates().first()
        val eurJpy = rates.getValue("EUR_JPY")
        // The same 165.73 cross rate as from the primary, now tagged FRANKFURTER.
        assertEquals(152.27 / 0.9188, eurJpy.rate, 1e-9)
        assertEquals(RateDataSource.FRANKFURTER, eurJpy.source)
        val usdGbp = rates.getValue("USD_GBP")
        // USD_GBP is asked for with its own USD base, giving 0.7868 directly.
        assertEquals(0.7868, usdGbp.rate, 1e-9)
        assertEquals(0.70, usdGbp.previousRate, 0.0)
        // Only USD-based answers update the table per USD.
        val table = store.readCachedUsdTable()!!
        assertEquals("frankfurter", table.sourceTag)
        // Values are rounded to four places before comparing. USD sits at 1.0 beside GBP, EUR and
        // JPY.
        assertEquals(mapOf("USD" to 1.0, "GBP" to 0.7868, "EUR" to 0.9188, "JPY" to 152.27), table.rates.mapValues { Math.round(it.value * 1e4) / 1e4 })
    }

    @Test
    fun aFailedRefreshKeepsTheLastRatesAndSaysWhy() = runBlocking {
        // A first successful refresh fills the cache that must outlast the failure.
        repository.refreshRates(RefreshRequest.USER_VISIBLE)
        listOf("primary", "fallback", "frankfurter").forEach { server.setDown(it, true) }

        val outcome = repository.refreshRates(RefreshRequest.USER_VISIBLE)

        // With all three hosts down, the result is updated = false and the unreachable error.
        assertEquals(RefreshOutcome.Finished(updated = false, error = RatesEngine.ERROR_UNREACHABLE), outcome)
        // The same error is stored, so readers of the store see it too.
        assertEquals(RatesEngine.ERROR_UNREACHABLE, store.observeFetchError().first())
        // The rate from the first refresh is left untouched.
        assertEquals(152.27 / 0.9188, store.observeRates().first().getValue("EUR_JPY").rate, 1e-9)
    }

    @Test
    fun withoutAnyCacheAFailedRefreshLeavesNoRates() = runBlocking {
        listOf("primary", "fallback", "frankfurter").forEach { server.setDown(it, true) }
        repository.refreshRates(RefreshRequest.USER_VISIBLE)
        // No host ever answered, so there is no USD table, and the rate map is empty rather than
        // null.
        assertNull(store.readCachedUsdTable())
        assertEquals(emptyMap<String, CachedRateEntry>(), store.observeRates().first())
    }

    @Test
    fun aPeriodicRefreshSoonAfterASuccessIsSkippedButAUserRefreshIsNot() = runBlocking {
        repository.refreshRates(RefreshRequest.USER_VISIBLE)
        // Primary request count taken before the periodic attempt.
        val before = server.requests("primary")

        // A periodic request straight after a success returns Skipped and sends no request.
        assertEquals(RefreshOutcome.Skipped, repository.refreshRates(RefreshRequest.BACKGROUND_PERIODIC))
        assertEquals(before, server.requests("primary"))
        // A user-visible request is not skipped and costs exactly one more primary request.
        assertEquals(RefreshOutcome.Finished(updated = true), repository.refreshRates(RefreshRequest.USER_VISIBLE))
        assertEquals(before + 1, server.requests("primary"))
    }

    @Test
    fun aChangedRateKeepsThePreviousOneForTheChangeIndicator() = runBlocking {
        // Three saves: 0.90 at 10, then 0.92 at 20, then 0.92 again at 30.
        store.saveRates(listOf(CachedRateEntry("USD_EUR", "USD", "EUR", 0.90, fetchedAtMs = 10L)))
        store.saveRates(listOf(CachedRateEntry("USD_EUR", "USD", "EUR", 0.92, fetchedAtMs = 20L)))
        store.saveRates(listOf(CachedRateEntry("USD_EUR", "USD", "EUR", 0.92, fetchedAtMs = 30L)))
        val entry = store.observeRates().first().getValue("USD_EUR")
        // previousRate is the value before the last change, not before the last save. The repeated
        // 0.92 at 30 leaves it at 0.90 and its time at 10, while fetchedAtMs follows the latest
        // save.
        assertEquals(0.90, entry.previousRate, 0.0)
        assertEquals(10L, entry.previousRateAtMs)
        assertEquals(30L, entry.fetchedAtMs)
    }
}
