package com.selvirix.rateglance.data.api

import com.selvirix.rateglance.shared.data.api.FrankfurterResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface for Frankfurter API.
 */
interface FrankfurterApiService {

    /**
     * Get latest exchange rates for a specific base currency.
     * @param baseCurrency Base currency code (e.g., "USD").
     * @param symbols Comma-separated list of target currency codes (e.g., "AUD,CAD").
     */
    @GET("v1/latest")
    suspend fun getLatestRates(
        @Query("base") baseCurrency: String,
        @Query("symbols") symbols: String
    ): FrankfurterResponse
}
