/*
 * Tests RateUpdateWorker's throttles and how it reads its input. Each run builds a new
 * HiltWorkerFactory from the test repository, one CountingWakeListener and a
 * RecordingEntitlementAction, then calls doWork directly. Outcomes are read from the server's
 * "primary" request count, the listener's update count and the requests the action recorded. The
 * throttle state is set beforehand: the last refresh time through the cached USD table's
 * timestamp, and the last screen-on time through the "rateglance_screen" preferences. onLocalDay
 * pins the local weekday.
 */
package com.selvirix.rateglance.worker

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RateRefreshRequest
import unnamed.RefreshRequest
import unnamed.TrendWidgetMode

@RunWith(RobolectricTestRunner::class)
class RateUpdateWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = TestServer.reset()
    private val store = TestServer.dataStore(context)
    /**
     * Shared by every run within a test, so updates add up, for example 0 after the weekend run
     * and then 1.
     */
    private val listener = CountingWakeListener()
    /**
     * Captured once, so every "ago" offset is measured from the same instant.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun online() = runBlocking {
        TestServer.connectNetwork(context)
        store.saveCurrencies(listOf("USD", "EUR"))
    }

    /**
     * The table's timestamp stands for the time of the last refresh.
     */
    private fun lastRefreshAgo(ms: Long) = runBlocking {
        store.saveCachedUsdTable(CachedUsdTable(mapOf("USD" to 1.0, "EUR" to 0.5), now - ms, "primary"))
    }

    /**
     * commit() writes synchronously, so the worker sees the value on its first read.
     */
    private fun screenOnAgo(ms: Long) {
        context.getSharedPreferences("rateglance_screen", Context.MODE_PRIVATE).edit()
            .putLong("last_screen_on_ms", now - ms).commit()
    }

    /**
     * The input pairs become the worker's input data. Each run gets its own factory, so the action
     * passed in is the one that records.
     */
    private fun run(action: RecordingEntitlementAction = RecordingEntitlementAction(), vararg input: Pair<String, Any?>): Result {
        val factory = hiltWorkerFactory(testRepository(context), setOf(listener), setOf(action))
        val worker = createWorker(context, factory, RateUpdateWorker::class.java, workDataOf(*input))
        return runBlocking { worker.doWork() }
    }

    private fun primaryRequests() = server.requests("primary")

    @Test
    fun aPeriodicRefreshOnAWeekendWithin12HoursOfTheLastIsThrottled() {
        // 11 hours is inside the 12-hour weekend window.
        lastRefreshAgo(11 * HOUR)
        val before = primaryRequests()
        val saturday = onLocalDay(Calendar.SATURDAY) { run(input = arrayOf("refresh_mode" to "BACKGROUND_PERIODIC")) }
        assertEquals(Result.success(), saturday)
        assertEquals(before, primaryRequests())
        assertEquals(0, listener.updates)

        // The same refresh on a weekday goes through.
        onLocalDay(Calendar.WEDNESDAY) { run(input = arrayOf("refresh_mode" to "BACKGROUND_PERIODIC")) }
        assertEquals(before + 1, primaryRequests())
        assertEquals(1, listener.updates)
    }

    @Test
    fun aPeriodicRefreshIsSkippedWhenTheScreenHasBeenOffForMoreThan3Hours() {
        // One minute past 3 hours of screen-off.
        screenOnAgo(3 * HOUR + 60_000)
        val before = primaryRequests()
        val result = onLocalDay(Calendar.WEDNESDAY) { run(input = arrayOf("refresh_mode" to "BACKGROUND_PERIODIC")) }
        assertEquals(Result.success(), result)
        assertEquals(before, primaryRequests())
        assertEquals(0, listener.updates)
    }

    @Test
    fun aUserVisibleRefreshBypassesBothThrottlesAndStoresTheServersRates() = runBlocking {
        // A refresh an hour ago plus 5 hours of screen-off would throttle a periodic run on a
        // Sunday.
        lastRefreshAgo(HOUR)
        screenOnAgo(5 * HOUR)
        val action = RecordingEntitlementAction()
        val result = onLocalDay(Calendar.SUNDAY) {
            run(action, "refresh_mode" to "USER_VISIBLE", "refresh_requester" to "TREND_WIDGET_MANUAL")
        }
        assertEquals(Result.success(), result)
        // EUR_USD is the inverse of 0.9188 EUR per USD, about 1.08837.
        assertEquals(1 / 0.9188, TestServer.dataStore(context).observeRates().first().getValue("EUR_USD").rate, 1e-9)
        assertEquals(1, listener.updates)
        assertEquals(listOf(RateRefreshRequest(RefreshRequest.USER_VISIBLE, TrendWidgetMode.TREND_WIDGET_MANUAL)), action.requests)
    }

    @Test
    fun inputsItDoesNotKnowFallBackToAPeriodicRefreshAndTheOldManualFlagStillBypasses() {
        // Four hours of screen-off makes a run that falls back to periodic skip its fetch.
        screenOnAgo(4 * HOUR)
        val before = primaryRequests()
        val action = RecordingEntitlementAction()
        onLocalDay(Calendar.WEDNESDAY) {
            run(action, "refresh_mode" to "SOMETIME", "refresh_requester" to "NOBODY")
            assertEquals(before, primaryRequests())

            // The old "manual" flag bypasses the throttle and records an UNSPECIFIED requester.
            // Only one request is expected, so the fallback run recorded none.
            run(action, "manual" to true)
        }
        assertEquals(before + 1, primaryRequests())
        assertEquals(listOf(RateRefreshRequest(RefreshRequest.USER_VISIBLE, TrendWidgetMode.UNSPECIFIED)), action.requests)
    }

    @Test
    fun aFailingEntitlementCheckLetsTheRefreshFinishAndAsksForARetry() = runBlocking {
        // The action throws, yet the rates are still stored and the listener updated. Only the
        // result turns into a retry.
        val result = run(RecordingEntitlementAction(IllegalStateException("billing unavailable")), "refresh_mode" to "USER_VISIBLE")
        assertEquals(Result.retry(), result)
        assertTrue(store.observeRates().first().containsKey("EUR_USD"))
        assertEquals(1, listener.updates)
    }

    private companion object {
        /**
         * One hour in milliseconds, as a Long so that sums like 3 * HOUR + 60_000 do not overflow
         * Int.
         */
        const val HOUR = 60 * 60 * 1000L
    }
}
