package com.selvirix.rateglance.data.api

import com.selvirix.rateglance.shared.data.api.RateHistoryFile
import retrofit2.http.GET

/**
 * Retrofit interface for RateGlance Daily Rate History.
 */
interface RateHistoryApiService {

    /**
     * Get daily rate history for all currencies.
     */
    @GET("rates_daily.json")
    suspend fun getDailyHistory(): RateHistoryFile
}
