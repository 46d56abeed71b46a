/*
 * Fetches all rates from the primary or secondary API, turning any thrown exception into a failed
 * Result instead of propagating it.
 */
package unnamed

import com.selvirix.rateglance.data.engine.AndroidRatesApi
import com.selvirix.rateglance.shared.data.api.RateGlanceResponse

class RateGlanceFetcher(private val source: AndroidRatesApi) {
    suspend fun fetchPrimary(): Result<RateGlanceResponse> = runCatching {
        source.apiClients.primaryApi.getAllRates()
    }

    suspend fun fetchSecondary(): Result<RateGlanceResponse> = runCatching {
        source.apiClients.secondaryApi.getAllRates()
    }

}
