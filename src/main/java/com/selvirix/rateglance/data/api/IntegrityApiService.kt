/*
 * Posts a token, nonce and package name to the admin endpoint and returns the verdict.
 */
package com.selvirix.rateglance.data.api

import retrofit2.http.Body
import retrofit2.http.POST

interface IntegrityApiService {
    @POST("_admin/verify-integrity.php")
    suspend fun verifyIntegrity(@Body request: VerifyIntegrityRequest): VerifyIntegrityResponse
}
