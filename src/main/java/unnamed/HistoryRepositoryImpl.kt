package unnamed

import com.selvirix.rateglance.data.engine.AndroidRatesHistoryApi
import com.selvirix.rateglance.data.engine.AndroidRatesHistoryCache
import com.selvirix.rateglance.domain.model.HistoryPoint
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * History from the cached rates_daily.json while it is fresh, else downloaded anew; a failed
 * download falls back to the cached file, however old.
 */
class HistoryRepositoryImpl(
    private val remote: AndroidRatesHistoryApi,
    private val loader: AndroidRatesHistoryCache,
) : HistoryRepository {
    override suspend fun load(base: String, quote: String, days: Int, forceRefresh: Boolean): List<HistoryPoint> {
        val nowMs = System.currentTimeMillis()
        val history = if (!forceRefresh && loader.isFresh(nowMs)) {
            loader.read()
        } else {
            remote.fetch()?.also { loader.save(it, nowMs) } ?: loader.read()
        } ?: return emptyList()
        // Every snapshot holds rates per USD, so a pair's close is the ratio of its two rates.
        return history.snapshots.mapNotNull { snapshot ->
            val rate = RatesEngine.crossRate(snapshot.rates + ("USD" to 1.0), base, quote) ?: return@mapNotNull null
            val epochSeconds = snapshot.timestamp.takeIf { it > 0 }
                ?: runCatching { LocalDate.parse(snapshot.date).atStartOfDay(ZoneOffset.UTC).toEpochSecond() }.getOrNull()
                ?: return@mapNotNull null
            HistoryPoint(epochSeconds, rate)
        }.sortedBy { it.epochSeconds }.takeLast(days)
    }
}
