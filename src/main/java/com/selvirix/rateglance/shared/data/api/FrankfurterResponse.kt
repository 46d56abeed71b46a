package com.selvirix.rateglance.shared.data.api

import kotlinx.serialization.Serializable

// ── Frankfurter API ─────────────────────────────────────────────────────────

@Serializable
data class FrankfurterResponse(
    val amount: Double = 1.0,
    val base: String,
    val date: String,
    val rates: Map<String, Double>
)
