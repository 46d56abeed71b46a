/*
 * Defines the JSON body for the integrity check; packageName is serialized under the key
 * package_name.
 */
package com.selvirix.rateglance.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyIntegrityRequest(
    val token: String,
    val nonce: String,
    @SerialName("package_name") val packageName: String
)
