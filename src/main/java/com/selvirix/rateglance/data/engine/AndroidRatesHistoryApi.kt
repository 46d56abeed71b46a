package com.selvirix.rateglance.data.engine

import com.selvirix.rateglance.data.api.RateHistoryApiService
import com.selvirix.rateglance.shared.data.api.RateHistoryFile
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

/** Downloads rates_daily.json from the primary and the backup copy of the static hosting. */
class AndroidRatesHistoryApi(
    private val primaryService: RateHistoryApiService,
    private val backupService: RateHistoryApiService,
) {
    /**
     * Asks both copies at once and takes the first answer that holds snapshots; a failed or
     * empty answer leaves the other to decide. Null when neither has any.
     */
    suspend fun fetch(): RateHistoryFile? = coroutineScope {
        val pending = mutableListOf(
            async { download(primaryService) },
            async { download(backupService) },
        )
        var found: RateHistoryFile? = null
        while (found == null && pending.isNotEmpty()) {
            val (done, file) = select {
                pending.forEach { request -> request.onAwait { request to it } }
            }
            pending.remove(done)
            found = file?.takeIf { it.snapshots.isNotEmpty() }
        }
        pending.forEach { it.cancel() }
        found
    }

    private suspend fun download(service: RateHistoryApiService): RateHistoryFile? = try {
        service.getDailyHistory()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
