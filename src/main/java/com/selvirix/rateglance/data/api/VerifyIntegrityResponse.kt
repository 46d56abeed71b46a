/*
 * Holds the verdict string; reason becomes null when the JSON omits it.
 */
package com.selvirix.rateglance.data.api

import kotlinx.serialization.Serializable

@Serializable
data class VerifyIntegrityResponse(
    val verdict: String,
    val reason: String? = null
)
