package com.selvirix.rateglance.data.api

import com.selvirix.rateglance.shared.data.api.RateGlanceResponse
import retrofit2.http.GET

/**
 * Retrofit interface for RateGlance Static Rate Hosting.
 */
interface ExchangeRateApiService {

    /**
     * Get all rates from the static JSON hosted file.
     */
    @GET("rates.json")
    suspend fun getAllRates(): RateGlanceResponse
}
