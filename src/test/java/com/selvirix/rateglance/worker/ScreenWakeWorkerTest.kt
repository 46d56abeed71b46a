/*
 * Checks that the screen-wake worker refreshes rates only when the cached table is stale. Each
 * test builds the worker through the Hilt worker factory with a counting listener and runs doWork
 * on the calling thread. It then compares the stored rates, the server's request count and the
 * listener's update count.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenWakeWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    /**
     * Counts how often the worker tells what shows rates to update; the fresh-table test expects
     * zero.
     */
    private val listener = CountingWakeListener()

    init {
        TestServer.connectNetwork(context)
        runBlocking { store.saveCurrencies(listOf("USD", "EUR")) }
    }

    private fun run(): Result {
        val worker = createWorker(context, hiltWorkerFactory(testRepository(context), setOf(listener)), ScreenWakeWorker::class.java)
        return runBlocking { worker.doWork() }
    }

    @Test
    fun aScreenOnAfterAStaleRefreshRefreshesAndUpdatesWhatShowsRates() = runBlocking {
        assertEquals(Result.success(), run())
        // With no cached table the refresh runs, and EUR_USD is stored as the reciprocal of
        // 0.9188, about 1.0884.
        assertEquals(1 / 0.9188, store.observeRates().first().getValue("EUR_USD").rate, 1e-9)
        assertEquals(1, listener.updates)
    }

    @Test
    fun aScreenOnSoonAfterARefreshLeavesEverythingAsItIs() = runBlocking {
        store.saveCachedUsdTable(CachedUsdTable(mapOf("USD" to 1.0), System.currentTimeMillis() - 60_000, "primary"))
        val before = server.requests("primary")
        assertEquals(Result.success(), run())
        assertEquals(before, server.requests("primary"))
        assertEquals(0, listener.updates)
    }
}
