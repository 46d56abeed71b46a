package com.selvirix.rateglance.domain.model

import kotlinx.serialization.Serializable

/**
 * Per-module minimum supported versionCode.
 */
@Serializable
data class MinSupported(val phone: Int = 0, val wear: Int = 0)
