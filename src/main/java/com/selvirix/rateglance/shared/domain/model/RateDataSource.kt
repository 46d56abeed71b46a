package com.selvirix.rateglance.shared.domain.model

import kotlinx.serialization.Serializable

/**
 * Rate data source identifiers.
 */
@Serializable
enum class RateDataSource { NONE, V2_PRIMARY, V2_FALLBACK, FRANKFURTER }
