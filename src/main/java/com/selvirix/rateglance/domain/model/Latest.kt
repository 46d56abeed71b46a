/*
 * Holds the latest phone and wear module versions.
 */
package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding requires both.
 */
@Serializable
data class Latest(val phone: ModuleVersion, val wear: ModuleVersion)
