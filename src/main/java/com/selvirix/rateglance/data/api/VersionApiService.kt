package com.selvirix.rateglance.data.api

import com.selvirix.rateglance.domain.model.VersionInfo
import retrofit2.http.GET

/**
 * Retrofit API Service for app version checks.
 */
interface VersionApiService {
    /**
     * Relative path, resolved against the Retrofit base URL, with the body decoded into
     * VersionInfo.
     */
    @GET("version.json")
    suspend fun getVersionInfo(): VersionInfo
}
