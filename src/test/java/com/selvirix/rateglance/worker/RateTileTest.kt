/*
 * Tests the quick settings tile service, built by Robolectric under ComponentTestApp so that it is
 * injected from the app's component. Each test starts listening as the system would, waits on the
 * main looper for the tile's subtitle, and compares the server's "primary" request count before
 * and after. Every test uses the EUR/JPY pair saved in init.
 */
package com.selvirix.rateglance.worker

import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.tile.RateTileService
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApp::class)
class RateTileTest {
    private val app: ComponentTestApp = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(app)

    init {
        TestServer.connectNetwork(app)
        runBlocking { store.saveTilePair(CurrencyPair("EUR_JPY", "EUR", "JPY")) }
    }

    /**
     * create() runs injection first, and onStartListening then starts loading the rate.
     */
    private fun startListening(): RateTileService =
        Robolectric.buildService(RateTileService::class.java).create().get().also { it.onStartListening() }

    @Test
    fun theTileShowsItsPairsRateAndFetchesNothingWithinAMinuteOfARefresh() {
        runBlocking {
            // A USD table refreshed 10 seconds ago gives a cross rate of 150 / 0.5 = 300.00 JPY
            // per EUR.
            store.saveCachedUsdTable(CachedUsdTable(mapOf("USD" to 1.0, "EUR" to 0.5, "JPY" to 150.0), System.currentTimeMillis() - 10_000, "primary"))
        }
        val before = server.requests("primary")
        val tile = startListening().qsTile
        awaitMain { tile.subtitle != null }
        assertEquals("EUR/JPY", tile.label)
        assertEquals("300.00", tile.subtitle)
        // An unchanged count means the fresh table was used without a fetch.
        assertEquals(before, server.requests("primary"))
    }

    @Test
    fun withNoRecentRefreshTheTileFetchesTheServersRateAndATapRightAfterFetchesNothingMore() {
        // No cached table is saved here, so showing a rate requires a fetch.
        val service = startListening()
        val tile = service.qsTile
        // The stand-in's rates: JPY 152.27 and EUR 0.9188 per USD.
        awaitMain { tile.subtitle == "165.73" }
        val after = server.requests("primary")
        service.onClick()
        // Gives the work started by the tap time to finish before the count is compared.
        settleMain()
        assertEquals(after, server.requests("primary"))
    }
}
