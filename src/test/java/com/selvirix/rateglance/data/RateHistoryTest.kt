/*
 * Exercises the daily history repository, built through the app component against the local rate
 * server, and the file cache it writes. One case loads a year of a cross pair, checks that the
 * closes are derived through USD, and then shows a shorter load served from the fresh cache with
 * both hosts down. The others show the fallback host answering, a forced refresh falling back to
 * cached points, and an unknown currency or a missing cache giving an empty list.
 */
package com.selvirix.rateglance.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.selvirix.rateglance.data.api.RateHistoryApiService
import com.selvirix.rateglance.data.cache.RateHistoryFileCache_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryApi_Factory
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryCache_Factory
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.domain.model.toJavaLocalDate
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HistoryRepository
import unnamed.HistoryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class RateHistoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * reset brings all hosts back up; the server object lives for the whole JVM, so a previous
     * test may have left some down.
     */
    private val server = TestServer.reset()
    /**
     * Reads the same cache file the repository writes, so its snapshot count can be checked.
     */
    private val fileCache = RateHistoryFileCache_Factory.newInstance(context, appJson)

    private val history: HistoryRepository = TestServer.history(context)

    @Test
    fun dailyClosesOfAPairComeFromTheServerThroughUsdAndAreCached() = runBlocking {
        // 365 days are asked for, but the server's data gives eight points.
        val points = history.load("EUR", "JPY", 365, false)

        assertEquals(8, points.size)
        assertEquals(LocalDate.of(2026, 12, 15), points.last().toJavaLocalDate(ZoneOffset.UTC))
        // EUR to JPY is JPY per USD over EUR per USD: 152.27 / 0.9188 ≈ 165.73.
        assertEquals(152.27 / 0.9188, points.last().rate, 1e-9)
        assertEquals(152.15 / 0.9181, points[points.size - 2].rate, 1e-9)
        // The cache holds one snapshot per returned point.
        assertEquals(8, fileCache.read()!!.snapshots.size)

        // While the cached file is fresh, no request leaves; the last days are cut as asked.
        listOf("primary", "fallback").forEach { server.setDown(it, true) }
        // Request counts of both hosts are summed before and after the second load and must match.
        val before = server.requests("primary") + server.requests("fallback")
        // A 3-day load gives the last three of the eight points.
        assertEquals(points.takeLast(3), history.load("EUR", "JPY", 3, false))
        assertEquals(before, server.requests("primary") + server.requests("fallback"))
    }

    @Test
    fun theBackupCopyAnswersAndAFailedDownloadFallsBackToTheCache() = runBlocking {
        server.setDown("primary", true)
        val points = history.load("USD", "GBP", 30, false)
        // Answered by the fallback host; USD is the base here, so GBP's per-USD value comes back
        // exactly, with zero tolerance.
        assertEquals(0.7868, points.last().rate, 0.0)

        server.setDown("fallback", true)
        // forceRefresh goes to the network, and with both hosts down the cached 30-day points come
        // back unchanged.
        assertEquals(points, history.load("USD", "GBP", 30, forceRefresh = true))
    }

    @Test
    fun anUnknownCurrencyOrNoHistoryAtAllGivesNoPoints() = runBlocking {
        // The server doesn't know XXX, so there are no points even with every host up.
        assertTrue(history.load("USD", "XXX", 30, false).isEmpty())
        listOf("primary", "fallback").forEach { server.setDown(it, true) }
        val fresh = TestServer.history(context)
        // A new repository and a deleted cache directory leave nothing to fall back to.
        fileCache.storage.directory.deleteRecursively()
        assertTrue(fresh.load("USD", "EUR", 30, forceRefresh = true).isEmpty())
    }
}
